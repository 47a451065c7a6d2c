/*
 * Emits the item's original article URL for the ORIGIN_ARTICLE node, enabled only when that URL is
 * non-empty, with a trailing separator added for appending query parameters.
 */
package com.tencent.news.newsdetail.render.body

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.NewsDetailRenderBase
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

class OriginArticleRender(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) : NewsDetailRenderBase(item, detail, host) {
    override val typeName: String get() {
        return "ORIGIN_ARTICLE"
    }

    override fun getData(): JSONObject {
        val bean = JSONObject()
        var origUrl = item.origUrl
        // "a/b" becomes "a/b?" and "a/b?x=1" becomes "a/b?x=1&".
        origUrl = if (origUrl.contains("?")) "$origUrl&" else "$origUrl?"
        bean.put("originUrl", origUrl)
        return bean
    }

    override fun isEnable(): Boolean {
        return !StringUtil.isEmpty(item.origUrl)
    }
}
