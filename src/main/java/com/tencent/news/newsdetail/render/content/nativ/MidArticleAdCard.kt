/*
 * Declares the render node named MID_ARTICLE_AD, which differs from its AdFloatCardBase parent
 * only by that name. Construction passes item, detail and renderContext to the base first and
 * then, if PatchRedirectCenter supplies a redirector, to it too.
 */
package com.tencent.news.newsdetail.render.content.nativ

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost

class MidArticleAdCard(
    item: Item,
    detail: SimpleNewsDetail,
    renderContext: DetailRenderHost
) : AdFloatCardBase(item, detail, renderContext) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20525, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item, detail, renderContext)
        }
    }

    /**
     * Each read asks PatchRedirectCenter again, so a redirector that appears later changes the
     * returned name from then on.
     */
    override val typeName: String get() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20525, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(2.toShort(), this) as String
        } else {
            "MID_ARTICLE_AD"
        }
    }
}
