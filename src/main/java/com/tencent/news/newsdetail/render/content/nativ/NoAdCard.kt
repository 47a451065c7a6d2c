/*
 * Render node for the no-ad marker in an article. Unlike the other nodes here, it decides whether
 * it applies by comparing the incoming type with the mark id taken from detail, rather than with
 * its name NO_AD. Once matched, transform hands the element to buildFloatInfo, which tags it with
 * floatType no_ad. Every member checks PatchRedirectCenter first and returns a redirector's result
 * when one is present.
 */
package com.tencent.news.newsdetail.render.content.nativ

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.content.BaseContentSubNodeRender
import com.tencent.news.webview.utils.getNoAdMarkId
import org.json.JSONObject

class NoAdCard(
    item: Item,
    detail: SimpleNewsDetail,
    renderContext: DetailRenderHost
) : BaseContentSubNodeRender(item, detail, renderContext) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20523, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item, detail, renderContext)
        }
    }

    /**
     * The expected id is read from detail on each call. A detail whose mark id is "x" therefore
     * matches only the type "x", under exact String equality.
     */
    override fun matchesType(type: String): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20523, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(4.toShort(), this, type) as Boolean
        } else {
            detail.getNoAdMarkId() == type
        }
    }

    override val typeName: String get() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20523, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(3.toShort(), this) as String
        } else {
            "NO_AD"
        }
    }

    override fun transform(
        type: String,
        element: Any?,
        valueToRender: Any?
    ): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20523, 5.toShort())
        return if (redirector != null) {
            redirector.redirect(5.toShort(), this, type, element, valueToRender)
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
        mids: Any?
    ): JSONObject? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20523, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(2.toShort(), this, type, element, mids) as JSONObject?
        } else {
            // Null or non-JSON input yields null. A JSONObject is edited in place, gaining or
            // replacing floatType with no_ad but getting no height, and is then returned. The mids
            // argument is not read.
            val json = element as? JSONObject ?: return null
            json.put("floatType", "no_ad")
            json
        }
    }
}
