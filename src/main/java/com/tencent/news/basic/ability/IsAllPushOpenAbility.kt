/*
 * Answers "isAllPushOpen" with "1" when PushSwitchHelper reports push enabled and "0" otherwise.
 * The switch state is read fresh on each request and sent as a string.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper
import org.json.JSONObject

@Protocol(name = "isAllPushOpen")
class IsAllPushOpenAbility : ProtocolHandler {

    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        callbackResponse(if (PushSwitchHelper.isPushEnabled()) "1" else "0", callback)
    }
}
