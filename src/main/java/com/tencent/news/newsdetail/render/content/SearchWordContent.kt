/*
 * Accepts SEARCHWORD nodes whose data is a SearchWord with both id and name set, returning the
 * incoming JSON object unchanged and null otherwise.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SearchWord
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

/**
 * Search Key
 */
class SearchWordContent(
    item: Item,
    detail: SimpleNewsDetail,
    host: DetailRenderHost,
) : BaseContentSubNodeRender(item, detail, host) {
    override fun transform(type: String, json: Any?, data: Any?): Any? {
        return extract(type, json, data)
    }

    fun extract(type: String, json: Any?, data: Any?): JSONObject? {
        return (data as? SearchWord)?.let {
            // Both fields must be non-empty; a word with an id but an empty name, or the reverse,
            // is dropped.
            if (!StringUtil.isEmpty(it.id) && !StringUtil.isEmpty(it.name)) {
                json as? JSONObject
            } else null
        }
    }

    override val typeName: String get() = "SEARCHWORD"
}
