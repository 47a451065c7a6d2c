/*
 * Presenter for struct pages. Whether main-list data is loaded at view creation or on show depends
 * on pageModel.isInternalShow(). Loaded StructWidget results go to the dispatcher only while the
 * page is visible.
 */
package com.tencent.news.arch.struct.controller

import com.tencent.news.arch.struct.StructWidgetLog
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.qnchannel.api.isInternalShow

class StructPagePresenter(pageModel: IPageModel, pageContext: PageContext2) : GlobalPagePresenter(pageModel, pageContext) {

    override fun onMainListDataUpdate(success: Boolean, data: Any?) {
        // 需要判断当前页面是否在前台，如果不在前台，不要渲染列表
        if (!pageHost.isPageVisible()) return

        (data as? StructWidget)?.let {
            // Data that is not a StructWidget, including null, is silently ignored. The log start
            // mark is set before the dispatch begins.
            StructWidgetLog.markStart("onStructPageDataUpdate")
            dispatcher.onStructPageDataUpdate(success, it)
        }
    }

    override fun onPageCreateView() {
        // When isInternalShow() is true, loading is left to onShow and does not happen here.
        if (shouldLoadData()) return
        loadPageData()
    }

    /**
     * Runs on every show, so a page with isInternalShow() true calls loadPageData each time it is
     * shown.
     */
    override fun onShow() {
        if (shouldLoadData()) {
            loadPageData()
        }
    }

    override fun fetchData() {
        // Every data fetch for this presenter goes through the main list fetch.
        fetchMainListData()
    }

    fun shouldLoadData(): Boolean {
        return pageModel.isInternalShow()
    }
}
