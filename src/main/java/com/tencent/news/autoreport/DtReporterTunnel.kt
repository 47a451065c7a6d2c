/*
 * Reports DT events after renaming them through a remotely configured key map, then hands them to
 * a reporter chosen by the final name and the dt_pgid and dt_eid values in params.
 */
package com.tencent.news.autoreport

import androidx.collection.ArrayMap
import com.tencent.news.config.rdelivery.RDConfig

/**
 * DT埋点兼容层
 */
internal object DtReporterTunnel : ReportTunnel {

    /**
     * Filled once on first use, so config changes after that are not seen.
     */
    private val eventKeyMap: ArrayMap<String, String> by lazy {
        ArrayMap<String, String>().apply {
            putAll(RDConfig.getStringMap("dt_event_key_map"))
        }
    }

    override fun report2(target: String, eventName: String, params: MutableMap<String, String>?, noInterval: Boolean): Boolean {
        val finalEventName = mapEventKey(eventName)
        ReportParams.attach(finalEventName, params)
        return ReporterFactory.createReporter(finalEventName, params?.get("dt_pgid"), params?.get("dt_eid"))
            .report2(target, finalEventName, params, noInterval)
    }

    private fun mapEventKey(key: String): String = eventKeyMap.getOrDefault(key, key).run {
        // A blank mapped value falls back to the original key, e.g. an entry "x" to "" still
        // reports as "x".
        if (isNullOrBlank()) key
        else this
    } ?: key
}
