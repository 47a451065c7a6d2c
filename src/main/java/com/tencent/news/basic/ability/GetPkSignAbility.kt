/*
 * Answers the getPkSign protocol with a fixed string under "key". The map goes straight to the
 * callback rather than through callbackSuccess, and the params are not read.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import org.json.JSONObject

@Protocol(name = "getPkSign")
class GetPkSignAbility : ProtocolHandler {
    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val data = HashMap<String, Any?>()
        data["key"] = "YOUR_PK_SIGN_KEY"
        callback(data)
    }
}
