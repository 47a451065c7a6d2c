/*
 * Matches content sub-nodes whose type is the card's type name joined to the current float insert
 * position. It enriches their JSON with the float card type and an expected height. Subclasses
 * change which types match by overriding typeName.
 */
package com.tencent.news.newsdetail.render.content.nativ.paragraph

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.content.BaseContentSubNodeRender
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCard
import com.tencent.news.newsdetail.render.content.nativ.floatview.FloatCardPolicy
import org.json.JSONObject

open class ParagraphCard(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) :
    BaseContentSubNodeRender(item, detail, host) {

    override fun matchesType(type: String): Boolean {
        val insertPosition = FloatCardPolicy.insertPosition
        // For example, typeName PARAGRAPH and insert position 3 give the pattern PARAGRAPH_3,
        // which must match the whole type string, not just part of it.
        val regex = "${typeName}_$insertPosition".toRegex()
        return regex.matches(type)
    }

    override fun transform(key: String, o: Any?, o1: Any?): Any? {
        val jsonObject = o as? JSONObject
        jsonObject?.put("floatType", getFloatCard().type)
        jsonObject?.put("expectedHeight", ParagraphHeightUtil.getExpectedHeight(detail))
        return jsonObject
    }

    fun getFloatCard(): NativeFloatCard {
        return NativeFloatCard.PARAGRAPH
    }

    override val typeName: String get() {
        return "PARAGRAPH"
    }
}
