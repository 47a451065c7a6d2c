/*
 * Creates the loading view for the page layer registered with RegPageLayer(2): create builds a
 * RecommendChannelLoadingView for the given context.
 */
package com.tencent.news.biz.morningpost.view

import android.content.Context
import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.page.framework.PageViewCreator
import com.tencent.news.page.framework.RegPageLayer

@RegPageLayer(2)
class ChannelLoadingViewFactory : PageViewCreator {

    init {
        // When PatchRedirectCenter returns a redirector for id 538 and this method index, the call
        // is handed to it and the local code is skipped.
        val redirector = PatchRedirectCenter.getRedirector(538, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun create(context: Context): View {
        val redirector = PatchRedirectCenter.getRedirector(538, 2.toShort())
        return if (redirector != null) (redirector.redirect(
            2.toShort(),
            this,
            context
        ) as android.view.View) else RecommendChannelLoadingView(context);
    }
}
