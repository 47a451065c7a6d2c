/*
 * Registered through @RegListPresenter(0), this ListPresenter turns a PresenterCreatorContext into
 * a ChannelPresenter, which it returns as the ListStatusListener, unless a registered redirector
 * supplies the result.
 */
package com.tencent.news.framework.list.mvp

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.ListPresenter
import com.tencent.news.list.framework.PresenterCreatorContext
import com.tencent.news.list.framework.RegListPresenter

@RegListPresenter(0)
class ChannelPresenterFactory : ListPresenter {
    init {
        val redirector = PatchRedirectCenter.getRedirector(26101, 1)
        if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 1,
                /* this = */ this
            )
        }
    }

    override fun createPresenter(creatorContext: PresenterCreatorContext): ListStatusListener {
        val redirector = PatchRedirectCenter.getRedirector(26101, 2)
        return if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 2,
                /* this = */ this,
                creatorContext
            ) as ListStatusListener
        } else {
            // Context fields map by position onto the constructor: pageStatus becomes the
            // ListPageView, channelModel the model, adapter the ListPage, cache the item cache and
            // contractView the ListDebugAdapter; keep this order in step with ChannelPresenter's
            // parameters.
            ChannelPresenter(
                creatorContext.pageStatus,
                creatorContext.channelModel,
                creatorContext.adapter,
                creatorContext.cache,
                creatorContext.contractView
            )
        }
    }
}
