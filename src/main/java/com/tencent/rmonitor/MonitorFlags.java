/*
 * Maps monitor plugin names to integer bit masks and converts in both directions: a name to its
 * mask, a single mask back to its name, and a combined mask to every name whose bit it shares. The
 * static block fills the shared map once when the class loads, and the three lookup methods only
 * read it. An unknown or empty name yields 0, which is also the mask registered for
 * "launch_metric".
 */
package com.tencent.rmonitor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 插件名称和位掩码(bit mask)的对应关系
 */

public final class MonitorFlags {
    /**
     * Public and mutable; every lookup below reads this map directly, so entries put here later
     * are seen by all of them.
     */
    public static final HashMap<String, Integer> flagsByName = new HashMap<>();

    static {
        flagsByName.put("looper_stack", 4);                        // Looper Stack
        flagsByName.put("looper_metric", 8);                       // Looper Metric

        flagsByName.put("db", 2);                                  // DB
        flagsByName.put("io", 1);                                  // IO
        flagsByName.put("battery", 65536);                         // Battery
        flagsByName.put("device", 4194304);                        // Device Info

        flagsByName.put("java_memory_ceiling_hprof", 128);         // Hprof
        flagsByName.put("memory_quantile", 256);                   // Memory quantile
        flagsByName.put("sub_memory_quantile", 2048);              // Sub Memory quantile

        flagsByName.put("big_bitmap", 131072);                     // Big Bitmap
        flagsByName.put("activity_leak", 64);                      // Activity Leak
        flagsByName.put("fd_leak", 1048576);                       // Fd leak
        flagsByName.put("native_memory", 2097152);                 // Native memory
        // Because this mask is 0, the AND test in getNamesByFlags never matches it, and
        // getNameByFlag(0) can return this name.
        flagsByName.put("launch_metric", 0);                       // launch Metric

        flagsByName.put("work_thread_lag", 32);                    // work thread lag
        flagsByName.put("traffic", 8388608);                       // traffic
        flagsByName.put("traffic_detail", 16777216);               // traffic Detail
    }

    /**
     * For example, "db" gives 2, while null, "" or an unregistered name falls through to 0.
     */
    public static int getFlag(String identifier) {
        if (!TextUtils.isEmpty(identifier)) {
            Integer bitMask = flagsByName.get(identifier);
            if (bitMask != null) {
                return bitMask;
            }
        }

        return 0;
    }

    /**
     * Linear scan comparing each mask for equality, so a combined value such as 12 matches nothing
     * and returns null; 8 returns "looper_metric".
     */
    public static String getNameByFlag(int flag) {

        for (Map.Entry<String, Integer> entry : flagsByName.entrySet()) {

            Integer bitMask = entry.getValue();

            if (bitMask != null && bitMask == flag) {
                return entry.getKey();
            }
        }

        return null;
    }

    /**
     * Collects each name whose mask shares a bit with flags; for 12 (4 | 8) the result holds
     * "looper_stack" and "looper_metric" in HashMap iteration order.
     */
    public static List<String> getNamesByFlags(int flags) {
        // Zero gives null rather than an empty list, so callers must check for null.
        if (flags == 0) {
            return null;
        }

        List<String> result = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : flagsByName.entrySet()) {
            String pluginName = entry.getKey();
            Integer bitMask = entry.getValue();

            if (!TextUtils.isEmpty(pluginName)
                    && bitMask != null
                    && ((bitMask & flags) != 0)) {
                result.add(pluginName);
            }
        }

        return result;
    }
}
