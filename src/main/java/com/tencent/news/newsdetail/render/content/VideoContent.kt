/*
 * Prepares the marker JSON for inline video nodes and numbers playable videos in render order.
 * Each call builds a VideoInfoProvider from the node type, the running count, the detail and the
 * render environment. Only playable VideoValue data advances the count. Only that data yields JSON
 * with the page width and the render-mode flags.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.VideoValue
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.content.nativ.video.VideoInfoProvider
import org.json.JSONObject

/**
 * 视频
 */
open class VideoContent(item: Item, detail: SimpleNewsDetail, renderHost: DetailRenderHost, renderSettings: RenderRequest) :
    BaseContentSubNodeRender(item, detail, renderHost) {

    private lateinit var renderSettings: RenderRequest

    // 已渲染的可播放视频数，作为下一个视频的序号
    private var renderCount = 0

    init {
        this.renderSettings = renderSettings
    }

    override val typeName: String get() {
        return "VIDEO"
    }

    override fun transform(type: String, marker: Any?, raw: Any?): Any? {
        return buildJson(type, marker, raw)
    }

    open fun buildJson(type: String, marker: Any?, raw: Any?): JSONObject? {
        val provider = VideoInfoProvider(type, renderCount, detail, renderSettings.environment)
        if (raw is VideoValue && provider.isPlayable()) {
            // The count advances before the marker check, so a playable video with a non-JSON
            // marker still uses up a number. The first playable video gets 0 and the next gets 1.
            renderCount++
            val json = marker as? JSONObject ?: return null

            json.put("webWidth", renderSettings.environment.width)

            if (detail.isNewRenderMode) {
                json.put("extraStyle", raw.style ?: "")
            }

            json.put("isNewMode",  if (detail.isNewRenderMode) "1" else "0")

            return json
        }
        return null
    }
}
