/*
 * Passes a WeChat external-link node's marker through as is when it is a JSONObject and gives null
 * for any other marker. The type and raw arguments have no effect.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import org.json.JSONObject

/**
 * 微信外链
 */
class WxLinkContent(item: Item, detail: SimpleNewsDetail, renderHost: DetailRenderHost) :
    BaseContentSubNodeRender(item, detail, renderHost) {

    override val typeName: String get() {
        return "WXLINK"
    }

    override fun transform(type: String, marker: Any?, raw: Any?): Any? {

        return buildJson(type, marker, raw)
    }

    fun buildJson(type: String, marker: Any?, raw: Any?): JSONObject? {
        return marker as? JSONObject
    }
}
