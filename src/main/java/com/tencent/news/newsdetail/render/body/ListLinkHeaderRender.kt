/*
 * Content sub-node render for LIST_LINK_HEADER whose transform ignores its arguments and returns
 * only an icon size.
 */
package com.tencent.news.newsdetail.render.body

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.content.BaseContentSubNodeRender
import com.tencent.news.textsize.TextSizeHelper
import org.json.JSONObject

class ListLinkHeaderRender(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) : BaseContentSubNodeRender(item, detail, host) {
    override val typeName: String get() {
        return "LIST_LINK_HEADER"
    }

    override fun transform(type: String, value: Any?, extra: Any?): Any? {
        // Icon size scales 18 by the current text scale, e.g. 1.2 gives 21.6, stored as a double.
        return JSONObject().apply { put("icon_size", 18 * TextSizeHelper.getCurrentTextScale()) }
    }
}
