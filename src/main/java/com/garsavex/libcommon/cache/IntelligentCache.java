package com.garsavex.libcommon.cache;

import android.util.LruCache;

/**
 * An in-memory cache of at most size entries; the least recently used entry goes first.
 */
public class IntelligentCache<V> {
    private final LruCache<String, V> mCache;

    public IntelligentCache(int size) {
        mCache = new LruCache<>(size);
    }

    public synchronized V get(String key) {
        return mCache.get(key);
    }

    /**
     * Putting null removes the key.
     */
    public synchronized V put(String key, V value) {
        return value == null ? mCache.remove(key) : mCache.put(key, value);
    }

    public synchronized V remove(String key) {
        return mCache.remove(key);
    }
}
