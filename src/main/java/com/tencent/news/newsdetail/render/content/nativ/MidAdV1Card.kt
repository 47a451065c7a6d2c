/*
 * Declares the article render node named MID_AD_V1, which takes everything except its type name
 * from AdFloatCardBase. The constructor hands item, detail and renderContext to that base and,
 * when PatchRedirectCenter has a redirector for it, to that redirector as well.
 */
package com.tencent.news.newsdetail.render.content.nativ

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost

class MidAdV1Card(
    item: Item,
    detail: SimpleNewsDetail,
    renderContext: DetailRenderHost
) : AdFloatCardBase(item, detail, renderContext) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20524, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item, detail, renderContext)
        }
    }

    /**
     * A registered redirector's String is returned in place of the literal; otherwise the name is
     * always MID_AD_V1.
     */
    override val typeName: String get() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20524, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(2.toShort(), this) as String
        } else {
            "MID_AD_V1"
        }
    }
}
