/*
 * Maps each key to a list of values and keeps a separate count of values in size.
 */
package com.tencent.news.boot.util;

import java.util.HashMap;
import java.util.List;

public class ListMultiMap<K, V> {
    /**
     * get returns these stored lists directly, so changes made through them bypass size.
     */
    public HashMap<K, List<V>> map;
    public int size = 0;

    public ListMultiMap() {
        map = new HashMap<K, List<V>>();
    }

    @Override
    public String toString() {
        return map.toString();
    }

    /**
     * 是否包含指定key.
     */
    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    public List<V> get(K key) {
        return map.get(key);
    }

    /**
     * 移除指定key.
     *
     * @param key 指定key.
     * @return 被移除的List，不存在时为null.
     */
    public List<V> remove(K key) {
        // size drops by the removed list's length, e.g. 5 values with 3 under the key leaves 2; a
        // missing key returns null and leaves size unchanged.
        List<V> removed = map.remove(key);
        if (removed != null && !removed.isEmpty()) {
            size -= removed.size();
        }
        return removed;
    }

}
