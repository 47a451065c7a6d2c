/*
 * An RssGirlView subclass used as the list header for the channel notice; it adds no local
 * behavior, and its distinct type is what RssHeaderController searches the header list for.
 */
package com.tencent.news.framework.list.mvp

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.view.RssGirlView

/**
 * 展示频道停更提示的列表头部
 */
class RssGirlHeaderView(context: Context) : RssGirlView(context) {

    init {
        val redirector = PatchRedirectCenter.getRedirector(26102, 1)
        if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 1,
                /* this = */ this,
                context
            )
        }
    }
}
