/*
 * Produces one "debugInfo" string naming which HTML template version renders the detail. Both
 * properties query ResPathResolver for the "com.tencent.news.html" resource: one checks whether it
 * resolves away from the bundled asset root, the other reads its version.
 */
package com.tencent.news.newsdetail.render

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.resources.ResPathResolver
import org.json.JSONException
import org.json.JSONObject

/**
 * 调试渲染Part - 渲染HTML版本调试信息
 */
class DebugRenderPart(
    item: Item,
    detail: SimpleNewsDetail,
    host: DetailRenderHost,
) : NewsDetailRenderBase(item, detail, host) {

    override val typeName: String
        get() {
            return "DEBUG"
        }

    @Throws(JSONException::class)
    override fun getData(): JSONObject {
        val textVersion = detail.textVersion
        // For example, version 12 with textVersion 3 gives "12:3" for remote HTML and "Local:3"
        // otherwise.
        return JSONObject().apply {
            // 远程 HTML 时为 debugVersion:textVersion，否则为 Local:textVersion
            put("debugInfo", if (isRemoteHtml) { "$debugVersion:$textVersion" } else { "Local:$textVersion" })
        }
    }

    val isRemoteHtml: Boolean
        get() {
            val resPath = ResPathResolver.resolveUrl("com.tencent.news.html")
            return resPath != "file:///android_asset/"
        }

    /**
     * This is read on every access, and only the remote branch uses it.
     */
    val debugVersion: Int
        get() {
            return ResPathResolver.getResVersion("com.tencent.news.html")
        }
}
