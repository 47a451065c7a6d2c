/*
 * Measures elapsed time on the monotonic nanoTime clock: take a start from currentNanoTime, then
 * pass it to elapsedMillis.
 */
package com.tencent.rfix.lib.utils;

import java.util.concurrent.TimeUnit;

public class TimeUtils {
    public TimeUtils() {
    }

    public static long currentNanoTime() {
        return System.nanoTime();
    }

    public static long elapsedMillis(long startNanos) {
        long now = System.nanoTime();
        return TimeUnit.NANOSECONDS.toMillis(now - startNanos);
    }
}
