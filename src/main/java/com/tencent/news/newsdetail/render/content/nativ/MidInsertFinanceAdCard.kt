/*
 * Turns a matched content element into the JSON for a native float card of kind
 * MID_INSERT_FINANCE_AD. The render pipeline calls transform, which hands off to buildFloatInfo.
 * That method tags the element JSONObject with the float type and a fixed height and returns the
 * same object. Every step first checks PatchRedirectCenter and, when a redirector is present,
 * returns its result instead of running the local body.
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

class MidInsertFinanceAdCard(
    item: Item,
    detail: SimpleNewsDetail,
    renderContext: DetailRenderHost
) : BaseContentSubNodeRender(item, detail, renderContext) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20521, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item, detail, renderContext)
        }
    }

    override val typeName: String get() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20521, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(3.toShort(), this) as String
        } else {
            "_CUSTOM_MID_INSERT_FINANCE_AD"
        }
    }

    /**
     * type and valueToRender are passed on unchanged, and the local path of buildFloatInfo never
     * reads them.
     */
    override fun transform(
        type: String,
        element: Any?,
        valueToRender: Any?
    ): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20521, 4.toShort())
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
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20521, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(2.toShort(), this, type, element, valueToRender) as JSONObject?
        } else {
            // Anything that is not a JSONObject, including null, makes the call return null
            // without writing anything.
            val json = element as? JSONObject ?: return null
            json.put("floatType", NativeFloatCard.MID_INSERT_FINANCE_AD.type)
            // put overwrites existing keys in place. For example, {"id":"a","height":10} comes
            // back as the same object, holding id a, the enum's type string under floatType, and
            // height 54.
            json.put("height", 54)
            json
        }
    }
}
