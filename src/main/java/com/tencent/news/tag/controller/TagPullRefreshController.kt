/*
 * Connects a tag page to user pull-to-refresh requests and to the end of its list data. Once the
 * page view exists, a matching refresh event scrolls the view to the top and runs the refresh
 * callback. When an update reports no more items, the finish callback goes to
 * SchedulerDispatch.postNow. The subscription is cleared when the view is destroyed.
 */
package com.tencent.news.tag.controller

import android.view.View
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.ViewExtensions
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.api.ListRefreshRequest
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.utilshelper.SubscriptionHelper

class TagPullRefreshController(
    var channelModel: IChannelModel?,
    private val viewProvider: () -> View?,
    private val onRefreshCallback: () -> Unit,
    private val onFinishCallback: () -> Unit
) : PageDataListener, PageLifecycle {

    private val subscriptionHelperLazy = lazy { SubscriptionHelper() }
    private val subscriptionHelper by subscriptionHelperLazy

    override fun onPageCreateView() {
        subscriptionHelper.subscribe(ListRefreshRequest::class.java) { request ->
            if (request.isUserTriggered && request.requestTag == channelModel?.channelPageKey) {
                viewProvider.invoke()?.let(ViewExtensions::scrollToTop)
                onRefreshCallback.invoke()
            }
        }
    }

    override fun onPageDestroyView() {
        super<PageLifecycle>.onPageDestroyView()
        subscriptionHelper.clearSubscription()
    }

    override fun onSubListDataUpdate(isRefresh: Boolean, hasMore: Boolean, items: List<Item>, data: Any?, index: Int) {
        if (!hasMore) {
            SchedulerDispatch.postNow(onFinishCallback)
        }
    }
}
