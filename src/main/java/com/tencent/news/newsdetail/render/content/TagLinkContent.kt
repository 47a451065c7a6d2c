/*
 * Accepts MOBTAG nodes backed by a TagLinkInfo with non-empty tagid and tagname, passes the tag to
 * the render context's onTagClicked, and returns the incoming JSON object.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.TagLinkInfo
import com.tencent.news.newsdetail.render.DetailRenderHost
import org.json.JSONObject

/**
 * 标签链接
 */
class TagLinkContent(
    item: Item,
    detail: SimpleNewsDetail,
    host: DetailRenderHost
) : BaseContentSubNodeRender(item, detail, host) {
    override fun transform(type: String, json: Any?, data: Any?): Any? {
        return extract(type, json, data)
    }

    fun extract(type: String, json: Any?, data: Any?): JSONObject? {
        return (data as? TagLinkInfo)?.let {
            if (it.tagid.isNotEmpty() && it.tagname.isNotEmpty()) {
                // Runs on every transform of a valid tag, before the cast, so it fires even when
                // json is not a JSONObject.
                renderContext.onTagClicked(it)
                json as? JSONObject
            } else null
        }
    }

    override val typeName: String get() = "MOBTAG"
}
