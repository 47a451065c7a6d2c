/*
 * Answers the webCellConfirm protocol by reporting success straight away, whatever params or
 * context are passed.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import org.json.JSONObject

@Protocol(name = "webCellConfirm")
class WebCellConfirmAbility : ProtocolHandler {
    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        params.optString("type")
        callbackSuccess(callback)
    }
}
