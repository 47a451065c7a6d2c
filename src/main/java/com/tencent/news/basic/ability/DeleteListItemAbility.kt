/*
 * Handles the deleteListItem protocol by posting one ShareParams event on the RxBus and then
 * reporting success right away, without waiting for any subscriber.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.rx.RxBus
import org.json.JSONObject

@Protocol(name = "deleteListItem")
class DeleteListItemAbility: ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // Missing id or chlid fields become empty strings through optString; isDislike maps to 1
        // only for the exact string "1", and to 0 otherwise.
        RxBus.getDefault().publish(
            ShareParams(
                json.optString("id"),
                json.optString("chlid"),
                1,
                if (json.optString("isDislike") == "1") 1 else 0
            )
        )
        callbackSuccess(callback)
    }
}
