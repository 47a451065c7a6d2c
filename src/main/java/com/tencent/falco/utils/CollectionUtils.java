package com.tencent.falco.utils;

import java.util.Collection;

/**
 * Collection checks of the live SDK.
 */
public class CollectionUtils {

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
