/*
 * Accepts MUSIC nodes whose data is a non-empty list, passes the music CSS constant to the render
 * context's onUrlChanged, and returns the incoming JSON array.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.webview.utils.CssConstants
import org.json.JSONArray

/**
 * 音乐
 */
class MusicContent(
    item: Item,
    detail: SimpleNewsDetail,
    host: DetailRenderHost
) : BaseContentSubNodeRender(item, detail, host) {
    override fun transform(type: String, json: Any?, data: Any?): Any? {
        return extract(type, json, data)
    }

    fun extract(type: String, json: Any?, data: Any?): JSONArray? {
        // Element types are not checked, and the notification fires even when json is not a
        // JSONArray.
        return if (data is List<*> && !CollectionUtils.isEmpty(data)) {
            this.renderContext.onUrlChanged(CssConstants.MUSIC)
            json as? JSONArray
        } else null
    }

    override val typeName: String get() = "MUSIC"
}
