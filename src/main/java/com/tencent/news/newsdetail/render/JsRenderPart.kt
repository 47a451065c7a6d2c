/*
 * A JS part that adds no data of its own: getData returns whatever NewsDetailRenderBase supplies,
 * under the type name "JS".
 */
package com.tencent.news.newsdetail.render

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import org.json.JSONException
import org.json.JSONObject

/**
 * JS渲染Part
 */
class JsRenderPart(
    item: Item,
    detail: SimpleNewsDetail,
    host: DetailRenderHost,
) : NewsDetailRenderBase(item, detail, host) {

    override val typeName: String
        get() {
            return "JS"
        }

    @Throws(IllegalAccessException::class, JSONException::class)
    override fun getData(): JSONObject {
        return super.getData()
    }
}
