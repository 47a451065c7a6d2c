/*
 * Contract for parsers that fill a SimpleNewsDetail from JSON. HtmlParserRegistry.dispatchMatching
 * asks each registered instance canParse and passes only the ones that accept to its block.
 */
package com.tencent.news.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import org.json.JSONArray
import org.json.JSONObject

interface NewsHtmlParser2 {
    /**
     * Returning false keeps this parser out of dispatchMatching for the given detail and JSON.
     */
    fun canParse(simpleNewsDetail: SimpleNewsDetail, jSONObject: JSONObject): Boolean

    fun fillDetail(simpleNewsDetail: SimpleNewsDetail, jSONObject: JSONObject)

    /**
     * Each of the three list parsers may return null instead of a list.
     */
    fun parseAttributes(simpleNewsDetail: SimpleNewsDetail, jSONObject: JSONObject): List<InsertAttribute>?

    fun parseItems(simpleNewsDetail: SimpleNewsDetail, jSONObject: JSONObject): List<ReplaceLabel>?

    fun parseLabels(simpleNewsDetail: SimpleNewsDetail, jSONObject: JSONObject): List<InsertLabel>?

    fun buildJsonArray(content: String, item: Item): JSONArray?

    fun setAttribute(name: String, value: Any)
}
