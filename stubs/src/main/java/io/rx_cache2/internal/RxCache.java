// Stand-in for the RxCache library: the app builds one through its Builder but never asks it for a provider
// (nothing calls using), so it holds nothing.
package io.rx_cache2.internal;

import java.io.File;

public final class RxCache {
    private RxCache() {
    }

    public static final class Builder {
        public RxCache persistence(File cacheDirectory) {
            return new RxCache();
        }
    }
}
