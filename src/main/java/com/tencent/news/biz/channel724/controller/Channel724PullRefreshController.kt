/*
 * Connects the pull-to-refresh view to page events. Each view is looked up through a provider at
 * the moment it is needed. When the main list starts loading, the cached item is bound to the
 * refresh view. After a sub-list update with flag2 false, the controller re-enables pulling. On
 * view creation it subscribes to ListRefreshRequest and EventCode events and clears both on view
 * destruction. A user refresh request for this channel disables pulling and scrolls to the top. A
 * privacy event refreshes at once when the page is showing; otherwise it sets a pending flag that
 * refreshIfPending later consumes.
 */
package com.tencent.news.biz.channel724.controller

import android.content.Context
import android.view.View
import com.tencent.news.arch.getCacheItemOrNull
import com.tencent.news.biz.channel724.loader.createChannel724ListModel
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.api.ListRefreshRequest
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.privacy.api.event.EventCode
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.view.refresh.PullRefreshController
import com.tencent.news.utilshelper.SubscriptionHelper

class Channel724PullRefreshController(
    private val contextProvider: () -> Context?,
    private val pageModel: IPageModel,
    private val viewProvider: () -> View?,
    private val refreshViewProvider: () -> PullRefreshController?,
    private val onRefreshHidden: () -> Unit,
    private val beforeRefresh: () -> Unit,
) : PageDataListener,
    PageLifecycle {

    private val subscriptionHelper by lazy { SubscriptionHelper() }
    private val visitSubscriptionHelper by lazy { SubscriptionHelper() }
    /**
     * Set only by onPrivacyEvent while the page is hidden, and cleared only by refreshIfPending.
     */
    private var pendingRefresh = false

    override fun onStartFetchPageData() = super.onStartFetchPageData()

    override fun onStartFetchMainListData(from: Int) {
        // Returns without binding if the refresh view is missing or no cached item exists under
        // key 53 for the channel's list model.
        val pullRefreshView = refreshViewProvider() ?: return
        pullRefreshView.bindNewsCache(
            getCacheItemOrNull(
                pageModel.createChannel724ListModel(), 53
            ) ?: return
        )
    }

    override fun onMainListDataUpdate(isIgnored: Boolean, data: Any?) {
        super.onMainListDataUpdate(isIgnored, data)
    }

    override fun onSubListDataUpdate(
        isIgnored: Boolean,
        flag2: Boolean,
        data: List<Item>,
        dataFrame: Any?,
        type: Int
    ) = Unit.apply {
        // beforeRefresh and the re-enabling of pulling are posted through
        // SchedulerDispatch.postNow rather than run inline, and the refresh view is looked up
        // again inside the posted block.
        if (!flag2) {
            SchedulerDispatch.postNow({
                beforeRefresh()
                refreshViewProvider()?.setPullRefreshSwitch(true)
            })
        }
    }

    override fun onAllDataReady(data: Any?, pageDataFrame: Any?) =
        super.onAllDataReady(data, pageDataFrame)

    override fun onStructPageDataUpdate(isIgnored: Boolean, data: Any?) =
        super.onStructPageDataUpdate(
            isIgnored,
            data
        )

    override fun onPageDataUpdate(isIgnored: Boolean, data: Any?) {
        super.onPageDataUpdate(isIgnored, data)
    }

    override fun onTabDataReady(data: List<IChannelModel>, channelId: String, forceDispatch: Boolean) =
        super.onTabDataReady(
            data,
            channelId,
            forceDispatch
        )

    private fun onSubscriptionChanged(request: ListRefreshRequest) {
        // Requests that are not user-triggered or that target another channel key are ignored.
        if (!request.isUserTriggered || request.channelId != pageModel.channelKey) return
        refreshViewProvider()?.setPullRefreshSwitch(false)
        viewProvider()?.also { ViewUtils.scrollToTop(it) }
        onRefreshHidden()
    }

    private fun onPrivacyEvent(event: EventCode) {
        val activity = contextProvider() as? BaseActivity
        // A context that is not a BaseActivity counts as not showing, so the refresh is deferred
        // to refreshIfPending.
        if (activity?.isPageShowing() == true) {
            refreshViewProvider()?.doRefreshRequest()
        } else {
            pendingRefresh = true
        }
    }

    /**
     * The flag is cleared before the request, so a second call with no new privacy event in
     * between does nothing.
     */
    fun refreshIfPending() {
        if (!pendingRefresh) return
        pendingRefresh = false

        refreshViewProvider()?.doRefreshRequest()
    }

    override fun onPageCreateView() = Unit.apply {
        // 订阅频道变化刷新事件
        subscriptionHelper.subscribe(ListRefreshRequest::class.java) { onSubscriptionChanged(it) }
        visitSubscriptionHelper.subscribe(EventCode::class.java) {
            onPrivacyEvent(it)
        }
    }

    /**
     * Both subscriptions made in onPageCreateView are dropped here, so events no longer reach this
     * controller after the view is destroyed.
     */
    override fun onPageDestroyView() {
        super.onPageDestroyView()
        subscriptionHelper.clearSubscription()
        visitSubscriptionHelper.clearSubscription()
    }
}
