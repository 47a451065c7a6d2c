/*
 * Answers getUserInfo by passing the map built by LoginAbilityHelper.getUserInfo straight to the
 * callback, ignoring the request JSON and the ability context.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import org.json.JSONObject

@Protocol(name = "getUserInfo")
class GetUserInfoAbility: ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        callback.invoke(LoginAbilityHelper.getUserInfo())
    }
}
