/*
 * Maps string keys to values in a concurrent map; absent keys fall back to a caller-given default,
 * and null keys or values throw.
 */
package com.tencent.qmethod.pandoraex.core;

import java.util.concurrent.ConcurrentHashMap;

public class KeyedCache<T> {

    public ConcurrentHashMap<String, T> mCaches = new ConcurrentHashMap<>();

    public T getOrDefault(String key, T defaultValue) {
        T value = mCaches.get(key);
        return value != null ? value : defaultValue;
    }

    public void put(String key, T value) {
        mCaches.put(key, value);
    }

}
