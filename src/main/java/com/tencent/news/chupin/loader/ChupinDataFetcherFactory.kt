/*
 * Registers a data fetcher factory under key 14, the second value ChupinPageDataHolder passes to
 * its superclass. For each page model, the factory creates a ChupinDataFetcher. That fetcher is an
 * OnlyListDataFetcher bound to ChupinDataLoader, so the page's list data comes from that loader
 * class.
 */
package com.tencent.news.chupin.loader

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.OnlyListDataFetcher
import com.tencent.news.page.framework.PageDataFetcher
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.RegPageDataFetcher

@RegPageDataFetcher(
    14
)
class ChupinDataFetcherFactory : PageDataFetcher {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3337, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createPresenter(model: IPageModel): PagePresenter {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3337, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this,
                model) as PagePresenter
        }
        // Creates a new fetcher for each model, unless a redirector returns a different
        // PagePresenter.
        return ChupinDataFetcher(model)
    }

    /**
     * Only the loader class is handed to the superclass; no loader instance is created here.
     */
    class ChupinDataFetcher(model: IPageModel) : OnlyListDataFetcher(model, ChupinDataLoader::class.java) {
        init {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3336, 1.toShort())
            if (null != redirector) {
                redirector.redirect(1.toShort(), this, model)
            }
        }
    }
}
