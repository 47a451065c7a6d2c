/*
 * Renders LIST nodes backed by an OrderParagraph with at least one paragraph, returning the
 * incoming JSON array; matchesType narrows the base type match so link-list variants are refused
 * here.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.OrderParagraph
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.utils.lang.CollectionUtils
import org.json.JSONArray

/**
 * 有序列表
 */
class OrderListContent(
    item: Item,
    detail: SimpleNewsDetail,
    host: DetailRenderHost
) : BaseContentSubNodeRender(item, detail, host) {
    /**
     * Whatever super accepts, types beginning with LIST_LINK are refused, so "LIST_LINK_HEADER"
     * and "LIST_LINK_X" are rejected while "LIST" passes only if super accepts it.
     */
    override fun matchesType(type: String): Boolean {
        return super.matchesType(type)
                && !type.startsWith("LIST_LINK")
                && !type.startsWith("LIST_LINK_HEADER")
    }

    override fun transform(type: String, json: Any?, data: Any?): Any? {
        return extract(type, json, data)
    }

    fun extract(type: String, json: Any?, data: Any?): JSONArray? {
        return (data as? OrderParagraph)?.let {
            if (!CollectionUtils.isEmpty(it.paragraphs)) {
                json as? JSONArray
            } else null
        }
    }

    override val typeName: String get() = "LIST"
}
