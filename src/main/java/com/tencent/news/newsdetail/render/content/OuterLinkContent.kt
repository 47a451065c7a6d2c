/*
 * Handles OUTERLINK nodes by returning the incoming JSON unchanged when it is a JSONObject; data
 * is ignored.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import org.json.JSONObject

/**
 * 外链
 */
class OuterLinkContent(
    item: Item,
    detail: SimpleNewsDetail,
    host: DetailRenderHost
) : BaseContentSubNodeRender(item, detail, host) {
    override fun transform(type: String, json: Any?, data: Any?): Any? {
        return extract(type, json, data)
    }

    fun extract(type: String, json: Any?, data: Any?): JSONObject? {
        // Any other json value, including null or a JSONArray, becomes null.
        return json as? JSONObject
    }

    override val typeName: String get() = "OUTERLINK"
}
