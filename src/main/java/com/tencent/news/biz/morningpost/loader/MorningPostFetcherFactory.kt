/*
 * Registers, under the @RegPageDataFetcher(9) key, a factory whose createPresenter returns a
 * MorningPostPageDataFetcher. That fetcher is a DefaultPageDataFetcher bound to
 * MorningPostDataLoader, so pages of this kind load their data through that loader. Both classes
 * check PatchRedirectCenter under their own keys (465 and 464) and hand the work to a redirector
 * when one exists.
 */
package com.tencent.news.biz.morningpost.loader

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.DefaultPageDataFetcher
import com.tencent.news.page.framework.PageDataFetcher
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.RegPageDataFetcher

@RegPageDataFetcher(9)
class MorningPostFetcherFactory : PageDataFetcher {
    init {
        val redirector = PatchRedirectCenter.getRedirector(465, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createPresenter(channelModel: IPageModel): PagePresenter {
        val redirector = PatchRedirectCenter.getRedirector(465, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(
                2.toShort(),
                this,
                channelModel
            ) as PagePresenter
        } else MorningPostPageDataFetcher(channelModel)
    }

    class MorningPostPageDataFetcher(channelModel: IPageModel) :
        DefaultPageDataFetcher(
            channelModel, MorningPostDataLoader::class.java
        ) {
        /**
         * This block runs after DefaultPageDataFetcher has already been built with channelModel
         * and the loader class. Without a redirector, no setup is added here.
         */
        init {
            val redirector = PatchRedirectCenter.getRedirector(464, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, channelModel)
            }
        }
    }
}
