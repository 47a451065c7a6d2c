/*
 * One class serves any marker, because the type name is the marker given at construction.
 * transform writes the entry's own key into its JSONObject under dynamicMarker and returns that
 * object.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import org.json.JSONObject

class DynamicMarkerNodeRender(
    item: Item,
    detail: SimpleNewsDetail,
    renderHost: DetailRenderHost,
    private val marker: String
) : BaseContentSubNodeRender(item, detail, renderHost) {

    /**
     * Any key that contains the marker anywhere matches through the inherited contains test.
     */
    override val typeName: String get() = marker

    override fun transform(key: String, json: Any?, extra: Any?): Any? = attachMarker(key, json, extra)

    private fun attachMarker(key: String, json: Any?, extra: Any?) : JSONObject? {
        // Extra is ignored, and a non-object json yields null.
        val obj = json as? JSONObject
        obj?.put("dynamicMarker", key)
        return obj
    }
}
