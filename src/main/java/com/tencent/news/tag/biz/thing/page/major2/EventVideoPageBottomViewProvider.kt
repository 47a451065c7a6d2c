/*
 * Registered through RegPageBottomView with 5. createView builds an EventVideoPageBottomView for
 * the given context and hands it the page model before returning it as the host. When
 * PatchRedirectCenter returns a redirector, that redirector's result is returned instead.
 */
package com.tencent.news.tag.biz.thing.page.major2

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageViewHost
import com.tencent.news.page.framework.PageViewProvider
import com.tencent.news.page.framework.RegPageBottomView

/** Creates the bottom view of the event video page. */
@RegPageBottomView(5)
class EventVideoPageBottomViewProvider : PageViewProvider {
    init {
        val redirector = PatchRedirectCenter.getRedirector(1892, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createView(context: Context, pageModel: IChannelModel): PageViewHost {
        val redirector = PatchRedirectCenter.getRedirector(1892, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, context, pageModel) as PageViewHost
        }

        val videoPageBottomView = EventVideoPageBottomView(context)
        // The model is set before returning, so the caller receives a host that already holds it.
        // Each call creates a separate view.
        videoPageBottomView.setPageModel(pageModel)
        return videoPageBottomView
    }
}
