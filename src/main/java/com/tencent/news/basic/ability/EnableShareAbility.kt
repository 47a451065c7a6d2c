/*
 * Answers "enableShare" by asking the default share handler whether the request's item can be
 * shared to the channel named by "destination". It replies "1" or "0", and the protocol is flagged
 * to run on the UI thread.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.share.utils.DefaultShareHandler
import org.json.JSONObject

@Protocol(name = "enableShare", uiThread = true)
class EnableShareAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val enabled = DefaultShareHandler.canShareTo(ShareHelper.getShareChannelName(json.optString("destination")), json.getItem())
        callbackResponse(if (enabled) "1" else "0", callback)
    }
}
