/*
 * Adapts the tag-detail list controller for a discussion sub-tab by reporting list state to the
 * fragment's page callback and prepending one looked-up item to server data. Each data delivery
 * ends with a "list shown" notice, and each showing-status update asks for the empty view. The
 * callback is found by casting the page's pageCallback to DiscussStateCallback, so on a page with
 * another callback type both notices do nothing.
 */
package com.tencent.news.tag.biz.discuss.controller

import com.tencent.news.biz.weibo.api.WeiboItemStore
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheCallback
import com.tencent.news.cache.item.CacheKeyHolder
import com.tencent.news.framework.list.mvp.ListPageView
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tag.biz.discuss.page.DiscussChildComponentFragment
import com.tencent.news.tag.controller.TagDetailController

class DiscussChildController(
    pageView: ListPageView,
    channelModel: IChannelModel,
    page: ListPage,
    cache: AbsNewItemCache,
    adapter: ListDebugAdapter
) : TagDetailController(pageView, channelModel, page, cache, adapter), CacheCallback<Any, Any> {

    override fun onDataReceived(
        requestType: Int,
        log: String,
        fullRet: List<Item>,
        startOfScroll: Int,
        curArticle: Int,
        curVideo: List<Item>,
        autoNextEvent: CacheKeyHolder,
        jsonExtInfo: String,
        optimisticResponse: Boolean,
        isNetworkResponse: Boolean,
        receivedAtMillis: Long
    ) {
        super.onDataReceived(
            requestType,
            log,
            fullRet,
            startOfScroll,
            curArticle,
            curVideo,
            autoNextEvent,
            jsonExtInfo,
            optimisticResponse,
            isNetworkResponse,
            receivedAtMillis
        )
        // Runs after the base handling, so the fragment is told the list is shown only once the
        // received items have been processed.
        notifyListShown()
    }

    override fun updateShowingStatus() {
        // Calls showEmptyView on every status update without checking list contents here.
        showEmptyView()
    }

    override fun onServerData(requestType: Int, desc: String?, chlid: MutableList<Any>?, tabs: MutableList<Any>?) {
        // The qualifier picks the CacheCallback interface's implementation rather than
        // TagDetailController's, and the tag item is inserted into the same list only after it
        // returns.
        super<CacheCallback>.onServerData(requestType, desc, chlid, tabs)
        insertTagItem(chlid)
    }

    /**
     * 获取 [DiscussChildComponentFragment] 中的 DiscussStateCallback
     */
    private fun ListPage.findPageCallback() = pageCallback as? DiscussChildComponentFragment.DiscussStateCallback

    /**
     * 通知页面显示空状态
     */
    private fun showEmptyView() {
        pageLogic.findPageCallback()?.onEmptyViewShown()
    }

    /**
     * 通知页面列表已展示
     */
    private fun notifyListShown() {
        val callback = pageLogic.findPageCallback()
        callback?.onListViewShown()
    }

    /**
     * 从频道扩展数据（key 125）中读取 id，查找对应条目并插入到列表头部
     */
    private fun insertTagItem(chlid: MutableList<Any>?) {
        // A missing or non-String value becomes null and ends the method at the next check.
        val infoItem = getChannelModel().getChannelExtraData(125) as? String

        if (infoItem.isNullOrEmpty()) {
            return
        }

        // Throws IllegalArgumentException if WeiboItemStore is not an interface, before any lookup
        // is made.
        if (!WeiboItemStore::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // A missing service or an id with no matching item gives null, and the list is left
        // unchanged.
        val tagItem = Services.get(WeiboItemStore::class.java, "_default_impl_", null)?.findItem(infoItem)
        if (tagItem != null) {
            // Index 0 puts the item ahead of all server items; a null list is skipped.
            chlid?.add(0, tagItem)
        }
    }
}
