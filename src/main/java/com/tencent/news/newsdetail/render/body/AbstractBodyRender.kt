/*
 * Renders the detail's intro as the ABSTRACT node, shown only when IntroDisplayPolicy allows it.
 */
package com.tencent.news.newsdetail.render.body

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.IntroDisplayPolicy
import com.tencent.news.newsdetail.render.NewsDetailRenderBase
import org.json.JSONObject

class AbstractBodyRender(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) : NewsDetailRenderBase(item, detail, host) {
    override val typeName: String get() = "ABSTRACT"

    override fun getData(): JSONObject {
        return JSONObject().apply {
            // When renderService is null the value is null, and org.json's put then removes the
            // key, so the object comes out empty.
            put("abstract", renderService?.renderItem(item, detail.intro))
        }
    }

    override fun isEnable(): Boolean {
        return IntroDisplayPolicy.shouldShowIntro(item, detail)
    }
}
