/*
 * Null-tolerant helpers that treat null or zero-size collections and maps as empty and copy into a
 * target only when the source has entries.
 */
package com.tencent.renews.network.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionUtils {

    /**
     * Returns the given target itself; a null target stays null and is never created here.
     */
    public static <T, X extends T> List<T> addAllIfNotEmpty(List<T> target, List<X> objects) {
        if (target != null && !isCollectionEmpty(objects)) {
            target.addAll(objects);
        }
        return target;
    }

    public static <K, V> Map<K, V> putAllIfNotEmpty(Map<K, V> target, Map<K, V> other) {
        if (target != null && !isMapEmpty(other)) {
            target.putAll(other);
        }
        return target;
    }

    public static <T> boolean isCollectionEmpty(Collection<T> c) {
        return c == null || c.size() == 0;
    }

    public static <K, V> boolean isMapEmpty(Map<K, V> map) {
        return map == null || map.size() == 0;
    }
}
