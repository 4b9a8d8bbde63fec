/*
 * Argument and state checks that throw NullPointerException or IllegalStateException with a
 * message built from a printf-style template.
 */
package com.cydebex.forum.utils;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, String errorMessageTemplate, Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(format(errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }

    public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(format(errorMessageTemplate, errorMessageArgs));
        }
    }

    private static String format(String template, Object... args) {
        if (template == null) {
            return "null";
        }
        // With no arguments the template is used as is, so a literal "%" cannot break
        // String.format; ("id %d", 7) gives "id 7".
        return args == null || args.length == 0 ? template : String.format(template, args);
    }
}
