/*
 * Passes a Zhihu answer card's marker through when it is a JSONObject. The node type arrives as
 * dynamicMarker and is handed on as type but not used, and raw is ignored.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import org.json.JSONObject

/**
 * 知乎问答卡片
 */
class ZhihuCardContent(item: Item, detail: SimpleNewsDetail, renderHost: DetailRenderHost) :
    BaseContentSubNodeRender(item, detail, renderHost) {

    override val typeName: String get() {
        return "MOBZHIHUCARD"
    }

    override fun transform(dynamicMarker: String, marker: Any?, raw: Any?): Any? {
        return buildJson(dynamicMarker, marker, raw)
    }

    fun buildJson(type: String, marker: Any?, raw: Any?): JSONObject? {
        // Any marker that is not a JSONObject, null included, stops this node with a null result.
        val json = marker as? JSONObject ?: return null

        return json
    }
}
