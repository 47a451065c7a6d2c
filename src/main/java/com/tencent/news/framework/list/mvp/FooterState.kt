/*
 * Sets whether the pull-refresh list's footer may ever show; a null recycler view or a null footer
 * implementation makes the call do nothing, and a registered redirector replaces the local body.
 */
package com.tencent.news.framework.list.mvp

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView

internal fun setFooterNeverShow(
    recyclerView: AbsPullRefreshRecyclerView?,
    neverShow: Boolean
) {
    val redirector = PatchRedirectCenter.getRedirector(26106, 1)
    if (redirector != null) {
        redirector.redirect(
            /* redirectCode = */ 1,
            /* recyclerView = */ recyclerView,
            /* neverShow = */ neverShow
        )
    } else {
        recyclerView?.getmFooterImpl()?.setNeverShow(neverShow)
    }
}
