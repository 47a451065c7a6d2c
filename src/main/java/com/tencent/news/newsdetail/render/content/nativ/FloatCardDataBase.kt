/*
 * Base for float-card data nodes that only build the JSON describing a card, with no view work.
 * getData is final and assembles id, float type, index, height, style and margin. Subclasses shape
 * the output by supplying getHeight and getFloatCard and by optionally overriding the index, style
 * and margin defaults.
 */
package com.tencent.news.newsdetail.render.content.nativ

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.NewsDetailRenderBase
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCard
import org.json.JSONException
import org.json.JSONObject

/**
 * Data模块：只做数据加工逻辑，和View渲染无关
 */
abstract class FloatCardDataBase(
    item: Item,
    detail: SimpleNewsDetail,
    renderHost: DetailRenderHost
) : NewsDetailRenderBase(item, detail, renderHost) {
    @Throws(JSONException::class)
    final override fun getData(): JSONObject {
        return JSONObject().apply {
            // getFloatCard is called once for the id and again for the type, so a subclass should
            // return the same card each time.
            put("id", getFloatCard().id)
            put("index", getIndex())
            put("floatType", getFloatCard().type)
            put("height", getHeight())
            put("extraStyle", getExtraStyle())
            put("extraMargin", getExtraMargin())
        }
    }

    /**
     * 当前Float模块在模块列表中的index，默认0
     */
    open fun getIndex(): Int {
        return 0
    }

    open fun getExtraStyle(): String {
        return ""
    }

    /**
     * Written as extraMargin in getData unless a subclass overrides it.
     */
    open fun getExtraMargin(): Int {
        return 17
    }

    abstract fun getHeight(): Int

    abstract fun getFloatCard(): NativeFloatCard
}
