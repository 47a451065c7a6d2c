/*
 * Content sub-node render for LIST_LINK that excludes header types and transforms every node to an
 * empty object.
 */
package com.tencent.news.newsdetail.render.body

import com.google.gson.JsonObject
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.content.BaseContentSubNodeRender

class ListLinkRender(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) : BaseContentSubNodeRender(item, detail, host) {
    override fun matchesType(type: String): Boolean {
        // Any type starting with LIST_LINK_HEADER is refused even if the base class matches it.
        return super.matchesType(type) && !type.startsWith("LIST_LINK_HEADER")
    }

    public override val typeName: String get() {
        return "LIST_LINK"
    }

    override fun transform(type: String, value: Any?, extra: Any?): Any? {
        // Returns an empty Gson JsonObject whatever type, value and extra are.
        return JsonObject()
    }
}
