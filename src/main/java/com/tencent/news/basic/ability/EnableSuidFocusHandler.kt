/*
 * Answers the isEnableSuidFocusRelationship bridge call by reporting true through callbackResponse
 * every time, without reading the request JSON or the ability context.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import org.json.JSONObject

@Protocol("isEnableSuidFocusRelationship")
class EnableSuidFocusHandler : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (param: Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext?
    ) {
        callbackResponse(true, callback)
    }
}
