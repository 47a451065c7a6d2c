/*
 * Turns a matched content element into the JSON for a native float card of kind
 * MID_INSERT_GAME_AD. transform is the entry point and delegates to buildFloatInfo. buildFloatInfo
 * stamps floatType and a fixed height onto the element JSONObject and returns that same instance.
 * Each member asks PatchRedirectCenter first and uses a redirector's result in place of the local
 * code when one exists.
 */
package com.tencent.news.newsdetail.render.content.nativ

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.content.BaseContentSubNodeRender
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCard
import org.json.JSONObject

class MidInsertGameAdCard(
    item: Item,
    detail: SimpleNewsDetail,
    renderContext: DetailRenderHost
) : BaseContentSubNodeRender(item, detail, renderContext) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20522, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item, detail, renderContext)
        }
    }

    override val typeName: String get() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20522, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(3.toShort(), this) as String
        } else {
            "_CUSTOM_MID_INSERT_GAME_AD"
        }
    }

    /**
     * The local branch forwards all three arguments untouched; the result is either the edited
     * element or null.
     */
    override fun transform(
        type: String,
        element: Any?,
        valueToRender: Any?
    ): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20522, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(4.toShort(), this, type, element, valueToRender)
        } else {
            buildFloatInfo(type, element, valueToRender)
        }
    }

    /**
     * 给卡片添加 float type 信息
     */
    fun buildFloatInfo(
        type: String,
        element: Any?,
        valueToRender: Any?
    ): JSONObject? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20522, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(2.toShort(), this, type, element, valueToRender) as JSONObject?
        } else {
            // A null or non-JSONObject element, such as a String, gives null and leaves the input
            // as it was.
            val json = element as? JSONObject ?: return null
            json.put("floatType", NativeFloatCard.MID_INSERT_GAME_AD.type)
            // The caller's object is modified rather than copied: {"k":1} becomes
            // {"k":1,"floatType":<MID_INSERT_GAME_AD.type>,"height":54}, and any earlier floatType
            // or height is replaced.
            json.put("height", 54)
            json
        }
    }
}
