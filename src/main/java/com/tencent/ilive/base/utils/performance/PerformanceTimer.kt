/*
 * Times operations per key with elapsedRealtime, which counts deep sleep and ignores wall-clock
 * changes. Calling startTiming again restarts that key.
 */
package com.tencent.ilive.base.utils.performance

import android.os.SystemClock

import java.util.HashMap

object PerformanceTimer {
    private val startTimes = HashMap<String, Long>()

    fun startTiming(traceKey: String) {
        startTimes[traceKey] = SystemClock.elapsedRealtime()
    }

    fun getElapsed(traceKey: String): Long {
        // A key never started, or already cleared, yields -1.
        val start = startTimes[traceKey] ?: return -1L
        return SystemClock.elapsedRealtime() - start
    }

    fun clearTiming(traceKey: String) {
        startTimes.remove(traceKey)
    }
}
