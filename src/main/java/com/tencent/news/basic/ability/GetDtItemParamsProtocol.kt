/*
 * Builds the report parameter map for an item for the "getDtItemParams" protocol. The "item"
 * string is parsed as an ItemDto, converted to an Item, and passed to ItemReportParams, and the
 * result is returned under "value".
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.data.toItem
import com.tencent.news.data.model.ItemDto
import com.tencent.news.model.GsonProvider
import com.tencent.news.ui.listitem.ItemReportParams
import org.json.JSONObject

@Protocol(name = "getDtItemParams")
class GetDtItemParamsProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        // The item arrives as a JSON string, not a nested object. A missing key gives "", for
        // which Gson returns null, so a null item is passed to getItemReportMap unchanged.
        val itemJson = params.optString("item")
        val item = GsonProvider.getGsonInstance().fromJson(itemJson, ItemDto::class.java)
            ?.toItem()
        val jsonObj = ItemReportParams.getItemReportMap(item)
        callback.callbackSuccess(mapOf("value" to jsonObj))
    }
}
