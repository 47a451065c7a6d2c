/*
 * Passes LINK body entries through as their JSON object, without reading extra or calling
 * renderContext.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import org.json.JSONObject

/**
 * 链接
 */
class LinkContentNodeRender(
    item: Item,
    detail: SimpleNewsDetail,
    renderHost: DetailRenderHost
): BaseContentSubNodeRender(item, detail, renderHost) {
    override val typeName: String get() = "LINK"

    override fun transform(key: String, json: Any?, extra: Any?) = attachLink(key, json, extra)

    /**
     * A json that is not an object, including null, gives null.
     */
    private fun attachLink(key: String, json: Any?, extra: Any?) = json as? JSONObject
}
