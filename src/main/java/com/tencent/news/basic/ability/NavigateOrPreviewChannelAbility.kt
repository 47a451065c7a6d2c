/*
 * Handles "navigateOrPreviewChannel" by reading a channel id from the request and jumping to that
 * channel.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.managers.jump.JumpHelper
import org.json.JSONObject

@Protocol(name = "navigateOrPreviewChannel")
class NavigateOrPreviewChannelAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: ResultCallback, abilityContext: AbilityContext?) {
        val chlid: String = json.getChannelId()
        // A blank id, including one that is only whitespace, gets an error reply and no jump
        // happens.
        if (chlid.isBlank()) {
            callbackError("empty chlid", callback)
            return
        }
        // The context is null when no ability context was given, and success is reported as soon
        // as the jump call returns.
        JumpHelper.jumpToChannel(abilityContext?.context, chlid, true)
        callbackSuccess(callback)
    }
}
