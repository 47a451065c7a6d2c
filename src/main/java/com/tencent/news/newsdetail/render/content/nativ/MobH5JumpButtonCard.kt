/*
 * Render node named MOBH5JUMPBUTTON that passes its element through without adding anything.
 * transform forwards to asJsonObject, which only narrows the element to JSONObject. Unlike the
 * float-ad cards in this package, it sets no floatType or height. The name, the constructor and
 * both steps consult PatchRedirectCenter first and defer to a redirector when one exists.
 */
package com.tencent.news.newsdetail.render.content.nativ

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.content.BaseContentSubNodeRender
import org.json.JSONObject

class MobH5JumpButtonCard(
    item: Item,
    detail: SimpleNewsDetail,
    renderContext: DetailRenderHost
) : BaseContentSubNodeRender(item, detail, renderContext) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20526, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item, detail, renderContext)
        }
    }

    override val typeName: String get() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20526, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(2.toShort(), this) as String
        } else {
            "MOBH5JUMPBUTTON"
        }
    }

    override fun transform(
        type: String,
        element: Any?,
        valueToRender: Any?
    ): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20526, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(4.toShort(), this, type, element, valueToRender)
        } else {
            asJsonObject(type, element, valueToRender)
        }
    }

    /**
     * Returns the very same JSONObject instance, not a copy, so later edits by a caller show up in
     * the element. A null or non-JSON element, such as a String, gives null. type and
     * valueToRender are ignored locally.
     */
    fun asJsonObject(
        type: String,
        element: Any?,
        valueToRender: Any?
    ): JSONObject? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20526, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(3.toShort(), this, type, element, valueToRender) as JSONObject?
        } else {
            element as? JSONObject
        }
    }
}
