/*
 * Wraps an access-ordered LinkedHashMap and guards each operation with the instance lock, since
 * the map itself is not thread-safe.
 */
package com.cydebex.forum.integration.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A Cache that drops the least recently used entry once it holds more than maxSize entries.
 */
public class LruCache<K, V> implements Cache<K, V> {
    private final Map<K, V> mMap;

    public LruCache(final int maxSize) {
        // Access order (true) makes get move a key to the tail; with maxSize 2, putting a and b,
        // reading a, then putting c evicts b.
        mMap = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    @Override
    public synchronized V get(K key) {
        return mMap.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return mMap.put(key, value);
    }

    @Override
    public synchronized V remove(K key) {
        return mMap.remove(key);
    }

    @Override
    public synchronized void clear() {
        mMap.clear();
    }
}
