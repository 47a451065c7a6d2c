/*
 * Handles AUDIO body entries. When extra is audio info with an id, transform hands it to
 * renderContext and passes the node JSON through; otherwise it returns null.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.audio.AudioChannelAudioInfo
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

/**
 * 音频模块
 */
class AudioContentNodeRender(
    item: Item,
    detail: SimpleNewsDetail,
    renderHost: DetailRenderHost
): BaseContentSubNodeRender(item, detail, renderHost) {
    override val typeName: String get() = "AUDIO"
    /**
     * Turned on only for items that ItemStaticMethod.isAudioArticle does not treat as audio
     * articles.
     */
    override fun isEnable(): Boolean = ItemStaticMethod.isAudioArticle(item).not()

    override fun transform(key: String, json: Any?, extra: Any?) = attachAudioInfo(key, json, extra)

    private fun attachAudioInfo(key: String, json: Any?, extra: Any?): JSONObject? {
        // Extra needs to be an AudioChannelAudioInfo with a non-empty id. If json is not a
        // JSONObject, the info is still reported but null comes back.
        if(extra is AudioChannelAudioInfo && !StringUtil.isEmpty(extra.id)){
            renderContext.onAudioInfo(extra)
            return json as? JSONObject
        }
        return null
    }
}
