package com.tencent.news.page.framework.presentation

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.extention.ʽ
import com.airbnb.mvrx.extention.ʾ
import com.tencent.news.list.framework.lifecycle.TypedListUtils
import com.tencent.news.page.framework.PageContext
import com.tencent.news.page.framework.PageDataLifecycleDispatcher
import com.tencent.news.page.framework.PageDataListener

/**
 * Forwards page and main-list request results and tab data from the model state to every
 * PageDataListener among the page context's lifecycle observers.
 */
fun <T : MavericksView> dispatchDataLifeCycle(
    c: T,
    pageContext: PageContext,
    model: GlobalPageViewModel
) {
    // The listener list is supplied as a lambda, so observers are filtered by type from
    // pageContext.lifecycleObservers when the dispatcher calls it, not fixed at this point.
    val dataLifecycleDispatcher = PageDataLifecycleDispatcher {
        TypedListUtils.filterByType(PageDataListener::class.java, pageContext.lifecycleObservers)
    }
    c.ʽ(model, GlobalPageState::pageRequest, doOnSuccess = { result ->
        dataLifecycleDispatcher.onPageDataUpdate(result.success, result.data)
    }) {
        dataLifecycleDispatcher.onStartFetchPageData()
    }

    c.ʽ(model, GlobalPageState::mainListRequest, doOnSuccess = { result ->
        dataLifecycleDispatcher.onMainListDataUpdate(result.success, result.data)
    }) {
        dataLifecycleDispatcher.onStartFetchMainListData(it.fetchType)
    }
    c.ʾ(model, GlobalPageState::pageRequest, GlobalPageState::mainListRequest, doOnSuccess = { pageInfo, mainList ->
        if (pageInfo.success && mainList.success) {
            dataLifecycleDispatcher.onAllDataReady(pageInfo.data, mainList.data)
        }
    })

    with(c) {
        model.onEach(GlobalPageState::tabData) { tabEntity ->
            if (tabEntity != null && tabEntity.tabData.isNotEmpty()) {
                dataLifecycleDispatcher.onTabDataReady(tabEntity.tabData, tabEntity.defaultTab, tabEntity.forceDefaultTab)
            }
        }
    }
}
