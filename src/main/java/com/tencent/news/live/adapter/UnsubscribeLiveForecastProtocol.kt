/*
 * Handles the unSubscribeLiveForecast protocol. It requires an item key, parses its JSON string
 * into an Item with Gson, unsubscribes it through the live subscribe helper and reports success.
 */
package com.tencent.news.live.adapter

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.callbackSuccess
import com.tencent.news.basic.ability.hasRequiredKeys
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import org.json.JSONObject

@Protocol(name = "unSubscribeLiveForecast")
class UnsubscribeLiveForecastProtocol : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (data: Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext?
    ) {
        if (!json.hasRequiredKeys(callback, "item")) return

        val itemText = json.optString("item")
        val item = GsonProvider.getGsonInstance().fromJson(itemText, Item::class.java)
        // Success is reported whatever the unsubscribe outcome, since nothing from this call is
        // read back.
        LiveSubscribeHelper.unsubscribeLive(item)
        callbackSuccess(callback)
    }
}
