/*
 * Shows or removes a notice header at the top of a channel's pull-refresh list. The channel model
 * and recycler view are fetched through the two provider lambdas on each call rather than held, so
 * they may change or become null between calls. showRefreshTip is the only public entry: it
 * removes the header unless the channel's status is 1, otherwise finds or creates a
 * RssGirlHeaderView, attaches it and shows the channel's refreshWord or a default text. The header
 * is kept in headerView so hideHeader removes that same instance.
 */
package com.tencent.news.framework.list.mvp

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.utils.text.StringUtil

/**
 * 处理频道列表 recyclerview 顶部的停更提示
 */
class RssHeaderController(
    private val channelModelProvider: () -> IChannelModel?,
    private val recyclerViewProvider: () -> AbsPullRefreshRecyclerView?,
) {

    init {
        val redirector = PatchRedirectCenter.getRedirector(26097, 1)
        if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 1,
                /* this = */ this,
                channelModelProvider,
                recyclerViewProvider
            )
        }
    }

    /**
     * Set only by showRefreshTip and never cleared; while null, hideHeader does nothing.
     */
    private var headerView: RssGirlHeaderView? = null

    private fun getChannelModel(): IChannelModel? {
        val redirector = PatchRedirectCenter.getRedirector(26097, 2)
        return if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 2,
                /* this = */ this
            ) as IChannelModel?
        } else {
            channelModelProvider.invoke()
        }
    }

    private fun getRecyclerView(): AbsPullRefreshRecyclerView? {
        val redirector = PatchRedirectCenter.getRedirector(26097, 3)
        return if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 3,
                /* this = */ this
            ) as AbsPullRefreshRecyclerView?
        } else {
            recyclerViewProvider.invoke()
        }
    }

    private fun getContext(): Context? {
        val redirector = PatchRedirectCenter.getRedirector(26097, 4)
        return if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 4,
                /* this = */ this
            ) as Context?
        } else {
            // The context comes from the recycler view, so it is null whenever the provider yields
            // no view.
            getRecyclerView()?.context
        }
    }

    /**
     * 显示刷新提示文案
     */
    fun showRefreshTip() {
        val redirector = PatchRedirectCenter.getRedirector(26097, 5)
        if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 5,
                /* this = */ this
            )
        } else {
            // Both checks guard the !! on the recycler view and context in findOrCreateHeaderView;
            // the providers are called again there, so they must keep returning non-null for the
            // rest of this call.
            if (getContext() == null) return
            if (getRecyclerView() == null) return
            // Only status 1 shows the header; a null model, missing info or status 0 or 2 removes
            // any header shown earlier.
            val channelInfo = getActiveChannelInfo(getChannelModel())
            if (channelInfo == null) {
                hideHeader()

                return
            }

            headerView = findOrCreateHeaderView()
            addHeader()

            val refreshWord = StringUtil.defaultIfEmpty(channelInfo.refreshWord, "本频道内容暂停更新")
            // The non-null assertion relies on headerView having been assigned earlier in this
            // same call.
            headerView!!.show(refreshWord, null, 0, true)
        }
    }

    private fun findOrCreateHeaderView(): RssGirlHeaderView {
        val redirector = PatchRedirectCenter.getRedirector(26097, 6)
        return if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 6,
                /* this = */ this
            ) as RssGirlHeaderView
        } else {
            val recyclerView = getRecyclerView()!!

            // An RssGirlHeaderView already in the header list is reused; a new one is created only
            // when none is found.
            recyclerView.headerViews.mapNotNull {
                it as? RssGirlHeaderView
            }.firstOrNull() ?: RssGirlHeaderView(getContext()!!)
        }
    }

    private fun addHeader() {
        val redirector = PatchRedirectCenter.getRedirector(26097, 7)
        if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 7,
                /* this = */ this
            )
        } else {
            // Returns without change if the provider now gives no recycler view.
            val recyclerView = getRecyclerView() ?: return

            recyclerView.addHeaderView(headerView)
            // 只显示停更的头部，就不显示自带的头部了
            recyclerView.setHasHeader(false)
            // 隐藏加载更多尾巴
            recyclerView.setFootViewAddMore(false, false, false)
        }
    }

    private fun hideHeader() {
        val redirector = PatchRedirectCenter.getRedirector(26097, 8)
        if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 8,
                /* this = */ this
            )
        } else {
            // Nothing is removed if this controller never showed a header; since headerView is not
            // cleared after removal, later calls also pass this check.
            if (headerView == null) return
            val recyclerView = getRecyclerView() ?: return

            recyclerView.removeHeaderView(headerView)
            // Reverses addHeader: restores the built-in header and the load-more footer, passing
            // true, true, false where addHeader passes false, false, false.
            recyclerView.setHasHeader(true)
            recyclerView.setFootViewAddMore(true, true, false)
        }
    }
}
