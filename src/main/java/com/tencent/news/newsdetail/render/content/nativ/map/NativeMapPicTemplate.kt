/*
 * Turns a MAP_PIC content node into the JSON for a native float card. transform hands the node
 * data to buildJson. buildJson writes the card type, margins of 10 and the current expectedHeight
 * into that same JSONObject and returns it.
 */
package com.tencent.news.newsdetail.render.content.nativ.map

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.content.BaseContentSubNodeRender
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCard
import org.json.JSONObject

/**
 * 新详情页 肉身组件地图小图模板 字段名："MAP_PIC"
 */
class NativeMapPicTemplate(
    currentItem: Item,
    detail: SimpleNewsDetail,
    detailRenderHost: DetailRenderHost
) : BaseContentSubNodeRender(currentItem, detail, detailRenderHost) {

    override fun transform(name: String, data: Any?, extra: Any?): Any? {
        return buildJson(name, data, extra)
    }

    override val typeName = "MAP_PIC"

    fun floatCard() = NativeFloatCard.MAP_PIC

    fun buildJson(name: String, data: Any?, extra: Any?): JSONObject? {
        // Data that is not a JSONObject gives null, and nothing is added.
        val item = data as? JSONObject
        item?.put("floatType", floatCard().type)
        item?.put("marginTop", 10)
        item?.put("marginBottom", 10)
        // The height is read on each call, so it follows the current screen width.
        item?.put("expectedHeight", expectedHeight)
        return item
    }
}
