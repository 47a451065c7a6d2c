/*
 * Renders an EOP sub-node as a paragraph card. It reuses the parent's JSON fields and adds a top
 * margin read from remote config.
 */
package com.tencent.news.newsdetail.render.content.nativ.paragraph

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import org.json.JSONObject

class EopFloatCard(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) :
    ParagraphCard(item, detail, host) {

    override fun transform(key: String, o: Any?, o1: Any?): Any? {
        val any = super.transform(key, o, o1)
        val jsonObject = any as? JSONObject
        // The second argument is the fallback value. Nothing is added, and null is returned, when
        // the parent result is not a JSONObject.
        jsonObject?.put("marginTop", RDConfig.getInt("paragraph_margin_top_v2", 2))
        return jsonObject
    }

    override val typeName: String get() {
        return "EOP"
    }
}
