/*
 * A feed-channel list presenter that passes its view, channel model, page, item cache and debug
 * contract straight to AdListPresenter and changes only page view creation, where it also pushes a
 * status update at once. ChannelPresenterFactory builds it, and each member defers to a
 * PatchRedirectCenter redirector when one is registered.
 */
package com.tencent.news.framework.list.mvp

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.protocol.IChannelModel

/**
 * 信息流频道的列表UI交互管理，
 *
 * 对[AdListPresenter]进行的信息流包装。
 */
open class ChannelPresenter(
    view: ListPageView,
    channelModel: IChannelModel,
    page: ListPage,
    itemCache: AbsNewItemCache,
    contract: ListDebugAdapter,
) : AdListPresenter(view, channelModel, page, itemCache, contract) {

    init {
        val redirector = PatchRedirectCenter.getRedirector(26100, 1)
        if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 1,
                /* this = */ this,
                view,
                channelModel,
                page,
                itemCache,
                contract
            )
        }
    }

    override fun onPageCreateView() {
        val redirector = PatchRedirectCenter.getRedirector(26100, 2)
        if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 2,
                /* this = */ this
            )
        } else {
            // The status update with 7 and true runs only after super.onPageCreateView() returns,
            // and only when no redirector is registered; a redirector replaces both steps.
            super.onPageCreateView()

            // 创建时即更新列表状态
            onStatusChanged(7, true)
        }
    }
}
