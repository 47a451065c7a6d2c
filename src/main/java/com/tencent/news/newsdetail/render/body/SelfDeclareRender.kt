/*
 * Supplies the self-declaration text and a scaled icon size for the SELF_DECLARE node, which is
 * enabled only when that text has non-whitespace content.
 */
package com.tencent.news.newsdetail.render.body

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.NewsDetailRenderBase
import com.tencent.news.textsize.TextSizeHelper
import org.json.JSONObject

class SelfDeclareRender(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) : NewsDetailRenderBase(item, detail, host) {
    public override val typeName: String get() {
        return "SELF_DECLARE"
    }

    override fun getData(): JSONObject {
        val data = JSONObject()
        // A missing selfDeclare or declare gives null, which removes the key from the object.
        data.put("declare_info", if (detail.selfDeclare != null) detail.selfDeclare?.declare else null)
        // Base size 12 times text scale, e.g. scale 1.5 yields 18.0.
        data.put("icon_size", 12 * TextSizeHelper.getCurrentTextScale())
        return data
    }

    override fun isEnable(): Boolean {
        val declare: String? = if (detail.selfDeclare != null) detail.selfDeclare?.declare else null
        return !(declare == null || declare.isBlank())
    }
}
