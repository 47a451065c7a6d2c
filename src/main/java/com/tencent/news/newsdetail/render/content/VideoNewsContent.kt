/*
 * Handles MOBVIDEONEWS nodes on top of the video renderer: buildJson accepts a MobVideoNews with a
 * non-empty videolist and adds the render environment's width to the incoming JSON.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.video.MobVideoNews
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.utils.lang.CollectionUtils
import org.json.JSONObject

/**
 * 视频新闻
 */
class VideoNewsContent(
    item: Item,
    detail: SimpleNewsDetail,
    host: DetailRenderHost,
    val renderRequest: RenderRequest

) : VideoContent(item, detail, host, renderRequest) {
    override fun transform(type: String, json: Any?, data: Any?): Any? {
        return buildJson(type, json, data)
    }

    override fun buildJson(type: String, json: Any?, data: Any?): JSONObject? {
        if (data is MobVideoNews && !CollectionUtils.isEmpty(data.videolist)) {
            // Shadows the parameter; webWidth goes into the caller's own object, and a json that
            // is not a JSONObject yields null even for valid data.
            val json = json as? JSONObject
            json?.put("webWidth", renderRequest.environment.width)
            return json
        }
        return null
    }

    override val typeName: String get() = "MOBVIDEONEWS"
}
