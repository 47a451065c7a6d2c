/*
 * Builds the EVENT_TIMELINE card data from the detail's timeline: title, description, event count,
 * last time, an image and a height. isEnable gates the node on the timeline existing, and getData
 * reads it without a null check, so it relies on that gate.
 */
package com.tencent.news.newsdetail.render.body

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.NewsDetailRenderBase
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import org.json.JSONObject

/**
 * 新闻时间线
 */
class EventTimelineRender(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) : NewsDetailRenderBase(item, detail, host) {
    override fun getData(): JSONObject {
        val tl = detail.timeLine
        // Starts from the base data so its fields are kept and extended.
        val data = super.getData()
        data.put("href", "https://news.example/openEventTimelineDetail")
        data.put("mainTitle", tl.title)
        data.put("absTitle", tl.desc)
        data.put("eventCount", tl.getDataCount())
        data.put("lastTime", tl.getLastTime())
        val imageUrl: String? = renderContext.imageUrl
        val image = renderContext.resolveImageUrl(imageUrl, tl.image?.getMatchImageUrl())
        // An empty resolved URL sets defImage instead of bgImage, so only one of the two keys is
        // present.
        if (StringUtil.isEmpty(image)) {
            data.put("defImage", "default-image")
        } else {
            data.put("bgImage", "background-image: url($image)")
        }
        // 按 16:9 计算时间线卡片高度
        data.put("height", (DimenUtils.pxToDp(ScreenUtils.getUsableWidth()) * 0.5625).toInt())
        return data
    }

    override fun isEnable(): Boolean {
        return detail.timeLine != null
    }

    override val typeName: String get() {
        return "EVENT_TIMELINE"
    }
}
