package com.cydebex.forum.integration.cache;

/**
 * What a cache holds, and so how many entries it keeps.
 */
public enum CacheType {
    RETROFIT_SERVICE_CACHE(150),
    ACTIVITY_CACHE(80),
    FRAGMENT_CACHE(80);

    public final int maxSize;

    CacheType(int maxSize) {
        this.maxSize = maxSize;
    }
}
