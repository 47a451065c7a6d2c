/*
 * Debug-only stopwatch: markStart records the uptime for a key, and logElapsed logs the
 * milliseconds since that mark through Logger2, so output also needs a logger installed there.
 */
package com.tencent.ilivesdk.webcomponent.utils;

import android.os.SystemClock;

import java.util.HashMap;

import com.tencent.okweb.debug.DebugConfig;

/**
 * Used to measure the performance.
 */
public class PerformanceTimer {
    /**
     * Keyed by type; a repeated markStart overwrites the earlier mark, and logElapsed leaves the
     * mark in place.
     */
    public static HashMap<String, Long> timestamps = new HashMap<>();

    public static void markStart(String type) {
        if (!DebugConfig.debugMode) {
            return;
        }
        timestamps.put(type, SystemClock.uptimeMillis());
    }

    public static void logElapsed(String type, String msg) {
        if (!DebugConfig.debugMode) {
            return;
        }
        // With no prior mark there is no start time, so nothing is logged.
        if (!timestamps.containsKey(type)) {
            return;
        }
        long start = timestamps.get(type);
        Logger2.debug("PerformanceMeasure", "type :" + type + " msg :" + msg + " time:" + (SystemClock.uptimeMillis() - start));
    }
}
