/*
 * Registers a presenter factory under key 7, the same value ChupinPageDataHolder passes first to
 * its superclass. For each page model and context, it returns a new ChupinPagePresenter unless a
 * registered redirector supplies another GlobalPagePresenter.
 */
package com.tencent.news.chupin.controller

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PagePresenterCreator
import com.tencent.news.page.framework.RegPagePresenter

@RegPagePresenter(
    7
)
class ChupinPresenterFactory : PagePresenterCreator {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3329, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createPresenter(model: IPageModel, pageContext: PageContext2): GlobalPagePresenter {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3329, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(),
                this, model, pageContext) as GlobalPagePresenter
        }
        // Each call builds a new presenter. Nothing is cached here, so every page gets its own
        // instance.
        return ChupinPagePresenter(model, pageContext)
    }
}
