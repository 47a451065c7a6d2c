/*
 * Passes the end-of-article JSON node under type MOBARTEND through only when its RemarkInfo has a
 * description; transform simply forwards to extract.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.RemarkInfo
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import org.json.JSONObject

/**
 * 文末
 */
class ArticleEndContent(
    item: Item,
    detail: SimpleNewsDetail,
    host: DetailRenderHost
) : BaseContentSubNodeRender(item, detail, host) {
    override fun transform(type: String, json: Any?, data: Any?): Any? {
        return extract(type, json, data)
    }

    fun extract(type: String, json: Any?, data: Any?): JSONObject? {
        return (data as? RemarkInfo)?.let {
            // isNotBlank also rejects a whitespace-only desc such as "  "; when it passes, the
            // incoming JSON is returned as is, not rebuilt.
            if (it.desc.isNotBlank()) {
                json as? JSONObject
            } else null
        }
    }

    override val typeName: String get() = "MOBARTEND"
}
