/*
 * Times work per key: start2 stores the current wall-clock time, and end2 removes it and reports
 * the elapsed milliseconds as "cost_time".
 */
package com.tencent.dt.guardian.performance

import com.tencent.dt.guardian.Guardian
import com.tencent.dt.guardian.inject.GuardianLog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class TimeTracker(private val guardian: Guardian) {

    /**
     * A concurrent map lets starts and ends come from different threads; a second start2 with the
     * same key overwrites the earlier time.
     */
    private val startTimes: ConcurrentMap<String, Long> = ConcurrentHashMap()

    fun end2(key: String) { // 根据任务key结束某个耗时监控
        if (!guardian.isEnabled()) return
        val endTime = System.currentTimeMillis()
        // remove lets each start be reported only once, so an end2 with no matching start, or a
        // repeated end2, reports nothing. For example, a start at 1000 and an end at 1250 report
        // "250".
        val startTime = startTimes.remove(key)
        startTime?.let {
            val duration = endTime - it
            if (guardian.isDebug()) {
                GuardianLog.debug("DTGuardian#TimeTracker", "end(): key = $key duration = $duration")
            }
            guardian.report(key, mapOf("cost_time" to duration.toString()))
        }
    }

    fun start2(key: String) { // 根据任务key开始某个耗时监控
        if (!guardian.isEnabled()) return
        if (guardian.isDebug()) {
            GuardianLog.debug("DTGuardian#TimeTracker", "start(): key = $key")
        }
        startTimes[key] = System.currentTimeMillis()
    }

    companion object
}
