/*
 * Formats a publication time for the getPubTime protocol. handle turns the "timestamp" param,
 * given in seconds, into milliseconds and passes it to formatPubTime with "sceneKey".
 * formatPubTime picks that scene's configured formatter from DateFormatManager. Every failure path
 * still reports success, with an empty "value".
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.dateformat.DateFormatManager
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import org.json.JSONObject

@Protocol(name = "getPubTime")
class GetPubTimeAbility : ProtocolHandler {
    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val sTimestamp = params.optString("timestamp")
        val sceneKey = params.optString("sceneKey")
        // A missing or non-numeric timestamp makes toLong throw and becomes 0, and 0 also covers a
        // literal "0". For example, "1500" becomes 1500000 ms.
        val millis = try {
            sTimestamp.toLong() * 1000
        } catch (_: NumberFormatException) {
            0L
        }
        val result = if (millis == 0L) "" else formatPubTime(millis, sceneKey)
        callbackSuccess(callback, mapOf("value" to result))
    }

    /**
     * Returns "" if anything the formatter throws is caught, including Errors. Only debug builds
     * show a toast and log the stack trace.
     */
    fun formatPubTime(timeMillis: Long, sceneKey: String): String {
        return try {
            DateFormatManager.getInstance().getConfigFormatter(sceneKey).format3(timeMillis)
        } catch (e: Throwable) {
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showDefault("DateFormat error:${e.message}")
                LogUtils.logWarn("DateFormatManager", StringUtil.stackTraceToString(e))
            }
            ""
        }
    }
}
