/*
 * Enriches IMG_n body entries. transform reports the Image to renderContext, then adds layout
 * fields to its JSON object, using the environment width from renderContext2 and the render mode
 * of the detail.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Image
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.RenderRequest
import org.json.JSONObject

/**
 * 图片模块
 */
open class ImageContentNodeRender(
    item: Item,
    detail: SimpleNewsDetail,
    renderHost: DetailRenderHost,
    private val renderContext2: RenderRequest
): BaseContentSubNodeRender(item, detail, renderHost) {
    override val typeName: String
        get() = "IMG"

    /**
     * Matches the whole key, unlike the inherited contains test: IMG_0 and IMG_12 match, while
     * IMG_ and IMG_1_a do not.
     */
    override fun matchesType(key: String): Boolean {
        return key.matches("${typeName}_[\\d]+".toRegex())
    }

    override fun transform(key: String, json: Any?, extra: Any?) = attachImage(key, json, extra)

    private fun attachImage(key: String, json: Any?, extra: Any?): JSONObject? {
        if(extra !is Image){
            return null
        }
        val image = extra
        // 采集语境数据
        renderContext.applyImage(image)
        return (json as? JSONObject)?.apply {
            // 额外补充字段
            put("webWidth", renderContext2.environment.width)
            put("allLongPic", detail.allLongPic)
            // The mode is written as the string 1 or 0, not as a boolean.
            put("isNewMode", if(detail.isNewRenderMode) "1" else "0")
            if (!detail.isNewRenderMode) {
                put("extraStyle", "margin-top: 12px")
            } else {
                // Width over height; for example, 1200x675 gives 1.7777778. A zero height falls
                // back to 1.78.
                val aspectRatioStr =
                    "aspect-ratio:" + (if (image.intHeight != 0) 1f * image.intWidth / image.intHeight else 1.78f) + ";"
                // Any image style is appended after the aspect-ratio rule.
                put("extraStyle", if (image.style != null) aspectRatioStr + image.style else aspectRatioStr)
            }
        }
    }

    companion object
}
