package com.cydebex.forum.utils.data;

import android.util.LruCache;

/**
 * A thread-safe in-memory cache holding at most maxSize entries, dropping the least recently used.
 */
public class LruMemoryCache<K, V> {

    private final LruCache<K, V> mCache;

    public LruMemoryCache(int maxSize) {
        mCache = new LruCache<>(maxSize);
    }

    /** Null for a null key or a miss. */
    public V get(K key) {
        return key == null ? null : mCache.get(key);
    }

    /** Null keys and values are not stored. Returns the value replaced, if any. */
    public V put(K key, V value) {
        return key == null || value == null ? null : mCache.put(key, value);
    }
}
