/*
 * Extends ConcurrentHashMap with putWithCheck, which can refuse to overwrite a key that already
 * has a value; the four constructors only pass their arguments to the matching ConcurrentHashMap
 * constructors.
 */
package com.tencent.news.qnrouter.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 说明：带key重复检测的concurrentHashMap
 */
public class CheckDuplicateConcurrentHashMap<K, V> extends ConcurrentHashMap<K, V> {

    /**
     * With check false this is a plain put returning the previous value; with check true, a key
     * that already maps to a value throws IllegalStateException carrying the key and the existing
     * value, and nothing is written.
     */
    public V putWithCheck(K key, V value, boolean check) {
        if(check){
            V exist = get(key);
            if(exist != null){
                throw new IllegalStateException("already exist key:"+key+" value:"+exist);
            }
        }
        return put(key, value);
    }

    public CheckDuplicateConcurrentHashMap() {
    }

    public CheckDuplicateConcurrentHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    public CheckDuplicateConcurrentHashMap(Map<K, V> m) {
        super(m);
    }

    public CheckDuplicateConcurrentHashMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }
}
