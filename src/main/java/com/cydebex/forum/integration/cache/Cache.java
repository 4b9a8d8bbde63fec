package com.cydebex.forum.integration.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A bounded in-memory cache; activities and fragments each get one through IActivity/IFragment.
 */
public interface Cache<K, V> {

    interface Factory {
        @NonNull
        Cache build(CacheType type);
    }

    @Nullable
    V get(K key);

    @Nullable
    V put(K key, V value);

    @Nullable
    V remove(K key);

    void clear();
}
