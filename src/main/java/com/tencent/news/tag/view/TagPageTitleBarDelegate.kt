/*
 * Adapts a TagPageTitleBar to the page framework by wrapping it as a TitleBarPageView that also
 * listens for page data. Every PageDataListener callback goes straight to the bar with the same
 * arguments, so the bar does all the data handling. The delegate keeps no state of its own.
 */
package com.tencent.news.tag.view

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.ui.page.component.TitleBarPageView

class TagPageTitleBarDelegate(private val titleBar: TagPageTitleBar) : TitleBarPageView(titleBar), PageDataListener {
    override fun onAllDataReady(obj1: Any?, obj2: Any?) {
        titleBar.onAllDataReady(obj1, obj2)
    }

    override fun onTabDataReady(
        tabList: List<IChannelModel>,
        tabDefaultId: String,
        needHideSpace: Boolean
    ) {
        titleBar.onTabDataReady(tabList, tabDefaultId, needHideSpace)
    }

    override fun onMainListDataUpdate(clearData: Boolean, obj: Any?) {
        titleBar.onMainListDataUpdate(clearData, obj)
    }

    override fun onPageDataUpdate(clearData: Boolean, obj: Any?) {
        titleBar.onPageDataUpdate(clearData, obj)
    }

    override fun onStartFetchMainListData(offset: Int) {
        titleBar.onStartFetchMainListData(offset)
    }

    override fun onStartFetchPageData() {
        titleBar.onStartFetchPageData()
    }

    override fun onStructPageDataUpdate(clearData: Boolean, obj: Any?) {
        titleBar.onStructPageDataUpdate(clearData, obj)
    }

    override fun onSubListDataUpdate(
        clearData: Boolean,
        hasMoreData: Boolean,
        list: List<Item>,
        tagObj: Any?,
        scene: Int
    ) {
        titleBar.onSubListDataUpdate(clearData, hasMoreData, list, tagObj, scene)
    }

    override fun onPageDestroyView() {
        // The base page view's teardown runs before the bar is released.
        super.onPageDestroyView()
        titleBar.release()
    }
}
