/*
 * Handles the reportToBeacon protocol. It requires a non-empty eventID, parses the optional
 * "params" string into a string-to-string map, sends a Beacon event built from the event id and
 * that map, and then calls back success.
 */
package com.tencent.news.basic.ability

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import org.json.JSONObject

/**
 * 上报 Beacon 事件
 */
@Protocol(name = "reportToBeacon")
class ReportToBeaconAbility : ProtocolHandler {
    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val eventId = params.optString("eventID")
        // optString returns an empty string for a missing key, so an absent or empty eventID both
        // end here with a null-parameter error and nothing is reported.
        if (eventId.isNullOrEmpty()) {
            callbackNullParam("eventID", callback)
            return
        }

        // A missing "params" gives Gson an empty string, which falls back to an empty map.
        // Malformed JSON throws in debug builds but leaves reportParams null in release builds.
        val reportParams: Map<String, String>? = runSafely {
            Gson().fromJson<HashMap<String, String>>(
                    params.optString("params"),
                    object : TypeToken<HashMap<String, String>>() {}.type
            )
                    ?: emptyMap()
        }

        BeaconEventBuilder(eventId).withMap(reportParams).report()

        callbackSuccess(callback)
    }
}
