/*
 * Builds the MOBJUMPBUTTON node from an Item, ignoring the incoming JSON; data that is not an
 * Item, or an Item with an empty id, yields null.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.ui.view.detail.CommentViewState
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

/**
 * 跳转按钮
 */
class JumpButtonContent(
    item: Item,
    detail: SimpleNewsDetail,
    host: DetailRenderHost
) : BaseContentSubNodeRender(item, detail, host) {
    override fun transform(type: String, json: Any?, data: Any?): Any? {
        return extract(type, json, data)
    }

    fun extract(type: String, json: Any?, data: Any?): JSONObject? {
        if (data is Item && !StringUtil.isEmpty(data.id)) {
            // The item's show title wins when non-empty; otherwise the fixed fallback text is
            // used.
            val title = StringUtil.firstNotEmpty(data.getShowTitle(), "点击阅读原文")
            // pageType follows the global CommentViewState flag: "pushsmart" when it is set,
            // otherwise an empty string.
            val pageType = if (CommentViewState.sEnabled) "pushsmart" else ""
            val json = JSONObject()
            json.put("pageType", pageType)
            json.put("newsId", data.id)
            json.put("title", title)
            return json
        }
        return null
    }

    override val typeName: String get() = "MOBJUMPBUTTON"
}
