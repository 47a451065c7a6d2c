/*
 * Sets the share content for the "setShareArticleInfo" protocol on the UI thread. An Item is built
 * from the caller's id, title, long title, content, url and image url. That Item and the raw
 * params are handed to ShareHelper for the current share controller, and success is reported
 * afterwards.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.model.pojo.Item
import org.json.JSONObject

@Protocol(name = "setShareArticleInfo", uiThread = true)
class ShareArticleInfoProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        // Without a share controller, the handler stops here and does not report success itself.
        val shareController = ShareHelper.getShareDialog2(context, callback) ?: return
        val appContext = context?.context
        val id = params.optString("id")
        val title = params.optString("title")
        val longTitle = params.optString("longTitle")
        val abstract = params.optString("content")
        val url = params.optString("url")
        val imageUrl = params.optString("imgUrl")
        // Absent keys become empty strings through optString, so every field is set, possibly to
        // "".
        val item = Item().apply {
            setId(id)
            setUrl(url)
            this.longTitle = longTitle
            setAbstract(abstract)
            this.title = title
            shareImg = imageUrl
        }
        ShareHelper.applyShareParams(shareController, appContext, item, params)
        callback.callbackSuccess()
    }
}
