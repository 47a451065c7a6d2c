/*
 * Channel presenter that declines the first refresh the base presenter would allow and shows only
 * the top status until then. topStatusRefreshNeeded starts as true. While it stays true,
 * showTopStatusIfNeeded calls setTopStatus(false, true) in place of the base logic.
 */
package com.tencent.news.hot.controller

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.framework.list.mvp.ChannelPresenter
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.framework.list.mvp.ListPageView
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.protocol.IChannelModel

class HotSpotSubscribePresenter(view: ListPageView, channelModel: IChannelModel, listPage: ListPage, itemCache: AbsNewItemCache, adapter: ListDebugAdapter) : ChannelPresenter(view, channelModel, listPage, itemCache, adapter) {

    // 首次不触发刷新，只展示顶部状态
    private var topStatusRefreshNeeded = true

    override fun isRefreshAllowed(pullType: Int): Boolean {
        val result = super.isRefreshAllowed(pullType)
        // Only a refresh the base allows clears the flag. The first such call returns false, and
        // later calls return the base result unchanged.
        if (result && topStatusRefreshNeeded) {
            topStatusRefreshNeeded = false
            return false
        }
        return result
    }

    override fun showTopStatusIfNeeded() {
        if (topStatusRefreshNeeded) {
            listView.setTopStatus(false, true)
        } else {
            super.showTopStatusIfNeeded()
        }
    }
}
