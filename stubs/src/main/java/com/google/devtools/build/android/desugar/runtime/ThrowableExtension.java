// Stand-in for the desugar runtime (com.google.devtools.build.android.desugar.runtime), written for
// this app: the helper desugared code calls to print a throwable's stack trace.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
