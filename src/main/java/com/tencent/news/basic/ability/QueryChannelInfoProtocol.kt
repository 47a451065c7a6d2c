/*
 * Looks up channel information for the "queryChannelInfo" protocol and returns it keyed by the
 * requested channel id. A blank channelId is rejected with an error. Otherwise the lookup also
 * uses tabId when one is given. Finding nothing still counts as success, just with no data.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.submenu.ChannelDataHelper
import org.json.JSONObject

@Protocol(name = "queryChannelInfo")
class QueryChannelInfoProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        // isNotBlank rejects whitespace-only ids such as "  ", while tabId below rejects only the
        // empty string.
        val channelId = params.optString("channelId").takeIf { it.isNotBlank() }
        if (channelId == null) {
            callbackError("invalid channelId", callback)
            return
        }

        val tabId = params.optString("tabId").takeIf { it.isNotEmpty() }

        // 有 tabId 时按 tabId 和 channelId 查找频道信息，否则只按 channelId 查找
        val channelInfo = if (tabId != null) {
            ChannelDataHelper.getChannelInfo(tabId, channelId)
        } else {
            ChannelDataHelper.getChannelInfoFromMap(channelId)
        }

        if (channelInfo != null) {
            // For example, channelId "news" yields a one-entry map from "news" to the info that
            // was found.
            callback.callbackSuccess(mapOf(channelId to channelInfo))
        } else {
            callback.callbackSuccess()
        }
    }
}
