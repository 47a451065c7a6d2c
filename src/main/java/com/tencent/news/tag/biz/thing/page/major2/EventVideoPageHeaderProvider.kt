/*
 * Registered through RegPageHeader with 10. createPage returns a new EventVideoPageHeaderView for
 * the context. The page model is used only when a redirector takes the call, so without one, each
 * call builds a separate header container.
 */
package com.tencent.news.tag.biz.thing.page.major2

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.ChannelPageFactory
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.RegPageHeader

/** Creates the header view of the event video page. */
@RegPageHeader(10)
class EventVideoPageHeaderProvider : ChannelPageFactory {
    init {
        val redirector = PatchRedirectCenter.getRedirector(1905, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createPage(context: Context, pageModel: IChannelModel): PageContainer {
        val redirector = PatchRedirectCenter.getRedirector(1905, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, context, pageModel) as PageContainer
        }

        // The view itself is returned as the PageContainer, with no setup after construction.
        return EventVideoPageHeaderView(context)
    }
}
