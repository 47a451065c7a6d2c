/*
 * Adapts H5TagDetailTitleBar into a TitleBarPageView that also takes page data callbacks. The same
 * title bar is given to the superclass as its view and receives every forwarded call. The delegate
 * keeps no state of its own.
 */
package com.tencent.news.tag.biz.h5tagdetail.view

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.ui.page.component.TitleBarPageView

class H5TagDetailTitleBarDelegate(private var detailTitleBar: H5TagDetailTitleBar) :
    TitleBarPageView(detailTitleBar), PageDataListener {
    /**
     * No override here calls super, so each callback reaches only the title bar.
     */
    override fun onAllDataReady(data: Any?, extra: Any?) {
        detailTitleBar.onAllDataReady(data, extra)
    }

    override fun onMainListDataUpdate(isFromCache: Boolean, structPageData: Any?) {
        detailTitleBar.onMainListDataUpdate(isFromCache, structPageData)
    }

    override fun onPageDataUpdate(isFromCache: Boolean, pageData: Any?) {
        detailTitleBar.onPageDataUpdate(isFromCache, pageData)
    }

    override fun onStartFetchMainListData(channel: Int) {
        detailTitleBar.onStartFetchMainListData(channel)
    }

    override fun onStartFetchPageData() {
        detailTitleBar.onStartFetchPageData()
    }

    override fun onStructPageDataUpdate(isFromCache: Boolean, structPageData: Any?) {
        detailTitleBar.onStructPageDataUpdate(isFromCache, structPageData)
    }

    /**
     * The arguments pass through unchanged and in the same order, including clearData and channel.
     */
    override fun onSubListDataUpdate(isFromCache: Boolean, clearData: Boolean, newItems: List<Item>, structPageData: Any?, channel: Int) {
        detailTitleBar.onSubListDataUpdate(isFromCache, clearData, newItems, structPageData, channel)
    }

    override fun onTabDataReady(tabList: List<IChannelModel>, selectedId: String, isSwitchMode: Boolean) {
        detailTitleBar.onTabDataReady(tabList, selectedId, isSwitchMode)
    }

}
