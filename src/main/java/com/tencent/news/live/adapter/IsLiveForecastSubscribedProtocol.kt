/*
 * Handles the isLiveForecastSubscribed protocol. It parses the itemList JSON string into items
 * with Gson, queries the live subscribe manager for each item, and calls back with a map from item
 * id to subscribed flag.
 */
package com.tencent.news.live.adapter

import com.google.gson.reflect.TypeToken
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.callbackError
import com.tencent.news.basic.ability.callbackSuccess
import com.tencent.news.basic.ability.hasRequiredKeys
import com.tencent.news.live.manager.LiveSubscribeManager
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.lang.CollectionUtils
import org.json.JSONObject

@Protocol(name = "isLiveForecastSubscribed")
class IsLiveForecastSubscribedProtocol : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (data: Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext?
    ) {
        // Returns without further work when itemList is missing; the callback is passed to the
        // check.
        if (!json.hasRequiredKeys(callback, "itemList")) return

        val itemListText = json.optString("itemList")
        // The TypeToken keeps the List<Item?> element type, which a plain class literal would lose
        // to erasure.
        val itemList = GsonProvider.getGsonInstance()
            .fromJson(itemListText, LiveItemListTypeToken().type) as List<Item?>?

        if (CollectionUtils.isEmpty(itemList)) {
            callbackError("itemList cannot be null", callback)
            return
        }

        val result = HashMap<String, Any?>()

        itemList?.forEach { item ->
            if (item == null) {
                return@forEach
            }
            // Keyed by item id, so duplicate ids keep only the last answer; the id, zhibo_vid and
            // roseLiveID are all passed.
            result[item.id] = LiveSubscribeManager.getInstance()
                .isSubscribed(item.id, item.zhibo_vid, item.roseLiveID)
        }

        callbackSuccess(callback, result)
    }

    private class LiveItemListTypeToken : TypeToken<List<Item?>?>()
}
