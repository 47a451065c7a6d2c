/*
 * Hands the presenter's item cache to the nearest PullRefreshWidget ancestor of its content view,
 * deferring to a registered redirector instead when one exists.
 */
package com.tencent.news.framework.list.mvp

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.view.refresh.PullRefreshWidget
import com.tencent.news.utils.view.ViewUtils

/**
 * 把 presenter 的缓存绑定到列表所在的 [PullRefreshWidget]。
 */
internal fun bindNewsCache(presenter: BaseListPresenter) {
    val redirector = PatchRedirectCenter.getRedirector(26093, 1)
    if (redirector != null) {
        redirector.redirect(
            /* redirectCode = */ 1,
            /* presenter = */ presenter
        )
    } else {
        // If contentView_2 has no PullRefreshWidget ancestor the lookup gives null and nothing is
        // bound.
        val pullRefreshWidget = ViewUtils.findAncestorByClass(presenter.view.contentView_2, PullRefreshWidget::class.java)
        // 把缓存传递给 pullRefreshWidget
        pullRefreshWidget?.bindNewsCache(presenter.itemCache)
    }
}
