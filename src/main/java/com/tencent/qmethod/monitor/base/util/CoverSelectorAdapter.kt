package com.tencent.qmethod.monitor.base.util

import com.tencent.qmethod.pandoraex.core.PandoraLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * Times named steps of the monitor's start: markStart notes the time, markEnd logs how long the
 * step took and keeps it.
 */
object CoverSelectorAdapter {

    private val startTimes = ConcurrentHashMap<String, Long>()
    private val costs = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun markStart(name: String) {
        startTimes[name] = System.nanoTime()
    }

    @JvmStatic
    fun markEnd(name: String) {
        val start = startTimes.remove(name) ?: return
        val cost = (System.nanoTime() - start) / 1_000_000L
        costs[name] = cost
        PandoraLogger.logDebug("TraceUtil", "$name cost = $cost")
    }

    @JvmStatic
    fun getCost(name: String): Long? = costs[name]
}
