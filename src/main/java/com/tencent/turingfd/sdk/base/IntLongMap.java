/*
 * Holds one static, unsynchronized map from int keys to long values, created at class load; put4
 * overwrites any existing value for a key.
 */
package com.tencent.turingfd.sdk.base;

import java.util.HashMap;
import java.util.Map;

public class IntLongMap {
    // 整型长整型映射
    public static Map<Integer, Long> cache;

    static {
        cache = new HashMap<>();
    }

    public static void put4(int i, long j) {
        cache.put(i, j);
    }
}
