/*
 * Forwards a web-side event to ReportEvent2 under "reportToDatong". It attaches the view looked up
 * by "nodeId" as the source and the decoded "params" object.
 */
package com.tencent.news.basic.ability

import com.tencent.news.autoreport.ReportEvent2
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.utils.json.toMap
import org.json.JSONObject

@Protocol(name = "reportToDatong")
class ReportToDatongAbility : ProtocolHandler {

    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val eventId = json.optString("eventId")
        if (eventId.isNullOrEmpty()) return callbackNullParam("eventId", callback)
        val nodeId = json.optInt("nodeId")
        // With no ability context or no view for the id, the source is -1. A missing nodeId reads
        // as 0.
        val source = abilityContext?.getViewById(nodeId) ?: -1
        // An absent or malformed "params" string makes JSONObject throw, so params becomes null
        // instead of the call failing.
        val params = runCatching {
            toMap(JSONObject(json.optString("params")))
        }.getOrNull()

        ReportEvent2.ReportEventBuilder()
            .setSource(source)
            .setId(eventId)
            .putParams(params)
            .report()

        callbackSuccess(callback)
    }
}
