/*
 * Wraps an EventPageTitleBar as the page view and makes it the page data listener, so each data
 * callback overridden here reaches the title bar unchanged. There is no state or logic of its own
 * beyond holding the title bar.
 */
package com.tencent.news.tag.biz.thing.view

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.ui.page.component.TitleBarPageView

class EventPageDelegate(
    titleBar3: EventPageTitleBar
) : TitleBarPageView(titleBar3), PageDataListener {

    /**
     * Same object passed to the TitleBarPageView constructor, kept typed as EventPageTitleBar so
     * the callbacks below can call its listener methods.
     */
    private var titleBar3: EventPageTitleBar = titleBar3

    override fun onAllDataReady(data: Any?, extra: Any?) {
        titleBar3.onAllDataReady(data, extra)
    }

    override fun onMainListDataUpdate(isSuccess: Boolean, data: Any?) {
        titleBar3.onMainListDataUpdate(isSuccess, data)
    }

    override fun onPageDataUpdate(isSuccess: Boolean, data: Any?) {
        titleBar3.onPageDataUpdate(isSuccess, data)
    }

    override fun onStartFetchMainListData(position: Int) {
        titleBar3.onStartFetchMainListData(position)
    }

    override fun onStartFetchPageData() {
        titleBar3.onStartFetchPageData()
    }

    override fun onStructPageDataUpdate(isSuccess: Boolean, data: Any?) {
        titleBar3.onStructPageDataUpdate(isSuccess, data)
    }

    /**
     * All five sub-list arguments are passed through in their original order, including position.
     */
    override fun onSubListDataUpdate(hasMore: Boolean, isRefresh: Boolean, list: List<Item>, data: Any?, position: Int) {
        titleBar3.onSubListDataUpdate(hasMore, isRefresh, list, data, position)
    }

    override fun onTabDataReady(channels: List<IChannelModel>, tabName: String, isDefault: Boolean) {
        titleBar3.onTabDataReady(channels, tabName, isDefault)
    }
}
