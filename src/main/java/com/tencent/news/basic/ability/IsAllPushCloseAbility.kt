/*
 * Tells the web side whether push notifications are turned off, reading the state from
 * PushSwitchHelper on each call.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper
import org.json.JSONObject

/**
 * The reply is "1" when push is disabled (all closed) and "0" otherwise.
 */
@Protocol(name = "isAllPushClose")
class IsAllPushCloseAbility : ProtocolHandler {

    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // The flag is sent as a string, not a number, through callbackResponse.
        callbackResponse(if (PushSwitchHelper.isPushDisabled()) "1" else "0", callback)
    }
}
