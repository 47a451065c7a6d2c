/*
 * Handles MOBHTML channel-card nodes behind a remote switch: extract accepts only a
 * ChannelHtmlCard with non-empty html, tells the render context to show it, then returns the
 * incoming JSON object.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.ChannelHtmlCard
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.interfaces.RemoteConfigKey
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

/**
 * 频道卡片
 */
class HtmlCardContent(
    item: Item,
    detail: SimpleNewsDetail,
    host: DetailRenderHost
) : BaseContentSubNodeRender(item, detail, host) {
    override fun isEnable(): Boolean {
        // Enabled unless the remote value is exactly 1; a value of 0 or 2 keeps it on.
        return AppEnv.getConfig().getRemoteLong(RemoteConfigKey.disableMobHtml) != 1L
    }

    override fun transform(type: String, json: Any?, data: Any?): Any? {
        return extract(type, json, data)
    }

    fun extract(type: String, json: Any?, data: Any?): JSONObject? {
        return (data as? ChannelHtmlCard)?.let {
            if (!StringUtil.isEmpty(it.html)) {
                // Called before the cast below, so the card is shown even if json is not a
                // JSONObject and null is returned.
                renderContext.showChannelCard(it)
                json as? JSONObject
            } else null
        }
    }

    override val typeName: String get() = "MOBHTML"
}
