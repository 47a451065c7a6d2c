/*
 * Handles QUOTE nodes with no data check: transform forwards to extract, which hands back the
 * incoming JSON object untouched.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import org.json.JSONObject

/**
 * 引用
 */
class QuoteContent(
    item: Item,
    detail: SimpleNewsDetail,
    host: DetailRenderHost
) : BaseContentSubNodeRender(item, detail, host) {
    override fun transform(type: String, json: Any?, data: Any?): Any? {
        return extract(type, json, data)
    }

    fun extract(type: String, json: Any?, data: Any?): JSONObject? {
        // A null json, or one of another type such as a JSONArray, yields null.
        return json as? JSONObject
    }

    override val typeName: String get() = "QUOTE"
}
