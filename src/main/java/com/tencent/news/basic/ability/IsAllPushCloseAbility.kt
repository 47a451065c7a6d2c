package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper
import org.json.JSONObject

/**
 * Note the inverted sense: the reply is "0" when push is disabled and "1" otherwise, so "1" means
 * not all closed.
 */
@Protocol(name = "isAllPushClose")
class IsAllPushCloseAbility : ProtocolHandler {

    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        callbackResponse(if (PushSwitchHelper.isPushDisabled()) "0" else "1", callback)
    }
}
