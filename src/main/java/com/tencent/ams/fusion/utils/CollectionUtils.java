package com.tencent.ams.fusion.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks for the fusion services; null counts as empty.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
