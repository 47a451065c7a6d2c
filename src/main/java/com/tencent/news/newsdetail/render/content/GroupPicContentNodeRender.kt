/*
 * Keeps GROUPPIC body entries whose extra is a GroupPic with a picture and returns their JSON
 * object unchanged; every other entry yields null.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.GroupPic
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import org.json.JSONObject

/**
 * 大图
 */
class GroupPicContentNodeRender(
    item: Item,
    detail: SimpleNewsDetail,
    renderHost: DetailRenderHost
): BaseContentSubNodeRender(item, detail, renderHost) {
    override val typeName: String get() = "GROUPPIC"

    override fun transform(key: String, json: Any?, extra: Any?) = attachGroupPic(key, json, extra)

    private fun attachGroupPic(key: String, json: Any?, extra: Any?): JSONObject? {
        // A GroupPic whose pic is null counts as no group picture, so null is returned even when
        // the JSON is valid.
        val isGroupPic = extra is GroupPic && extra.pic != null
        if(isGroupPic) {
            return json as? JSONObject
        }
        return null
    }
}
