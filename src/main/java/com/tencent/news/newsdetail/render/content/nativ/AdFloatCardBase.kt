/*
 * Makes a detail-content sub-node act as a mid-article ad float card. It claims a node type built
 * from its type name and the ad count from the default DetailAdApi service. When that node is
 * transformed, it stamps float fields onto the incoming JSON so the card is treated as a
 * zero-height ad card.
 */
package com.tencent.news.newsdetail.render.content.nativ

import com.tencent.news.detail.interfaces.DetailAdApi
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.content.BaseContentSubNodeRender
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCard
import com.tencent.news.qnrouter.service.Services
import org.json.JSONException
import org.json.JSONObject

/**
 * 广告悬浮模块
 */
abstract class AdFloatCardBase(item: Item, detail: SimpleNewsDetail, renderHost: DetailRenderHost) :
    BaseContentSubNodeRender(item, detail, renderHost) {
    override fun matchesType(type: String): Boolean {
        if (!DetailAdApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // With no registered DetailAdApi implementation the count is null and interpolates as
        // "null"; with typeName MID_AD and a count of 2, only "MID_AD_2" matches.
        val adIndex = Services.get(DetailAdApi::class.java, "_default_impl_", null)?.getAdCount()
        return "${typeName}_$adIndex" == type
    }

    @Throws(JSONException::class)
    override fun transform(type: String, data: Any?, extra: Any?): Any? {
        return fillAdFloatData(type, data, extra)
    }

    @Throws(JSONException::class)
    open fun fillAdFloatData(type: String, data: Any?, extra: Any?): JSONObject? {
        return if (data is JSONObject) {
            // Writes into the caller's JSONObject and returns that same instance; data that is not
            // a JSONObject yields null.
            data.put("floatType", NativeFloatCard.MID_ARTICLE_AD.type)
            data.put("expectedHeight", 0)
            data
        } else {
            null
        }
    }
}
