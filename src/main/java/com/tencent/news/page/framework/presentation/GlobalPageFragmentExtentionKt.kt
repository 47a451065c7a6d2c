/*
 * Forwards a Mavericks view model's page state to page data listeners. Subscriptions on the view
 * watch the page request, the main list request, both together and the tab data, and each one
 * reports through one shared dispatcher. Each call creates its own dispatcher and subscriptions.
 */
package com.tencent.news.page.framework.presentation

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.extention.onAsync
import com.airbnb.mvrx.extention.onAsyncPair
import com.tencent.news.list.framework.lifecycle.filterInstances
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PageDataLifecycleDispatcher
import com.tencent.news.page.framework.PageDataListener

fun <T : MavericksView> dispatchDataLifeCycle(
    c: T,
    pageContext: PageContext2,
    model: GlobalPageViewModel
) {
    // Listeners come from a lambda that keeps only the PageDataListener instances among the page
    // context's lifecycle observers.
    val dataLifecycleDispatcher = PageDataLifecycleDispatcher {
        filterInstances(PageDataListener::class.java, pageContext.getLifecycleObservers())
    }
    c.onAsync(model, GlobalPageState::pageRequest, onSuccess = { result ->
        dataLifecycleDispatcher.onPageDataUpdate(result.success, result.data)
    }) {
        dataLifecycleDispatcher.onStartFetchPageData()
    }

    c.onAsync(model, GlobalPageState::mainListRequest, onSuccess = { result ->
        dataLifecycleDispatcher.onMainListDataUpdate(result.success, result.data)
    }) {
        dataLifecycleDispatcher.onStartFetchMainListData(it.fetchType)
    }
    // onAllDataReady fires only when both results have success set; if either reports failure, the
    // pair is ignored.
    c.onAsyncPair(model, GlobalPageState::pageRequest, GlobalPageState::mainListRequest, onSuccess = { pageInfo, mainList ->
        if (pageInfo.success && mainList.success) {
            dataLifecycleDispatcher.onAllDataReady(pageInfo.data, mainList.data)
        }
    })

    with(c) {
        // Null tab data or an empty tab list is skipped, so listeners get only non-empty tabs.
        model.onEach(GlobalPageState::tabData) { tabEntity ->
            if (tabEntity != null && tabEntity.tabData.isNotEmpty()) {
                dataLifecycleDispatcher.onTabDataReady(tabEntity.tabData, tabEntity.defaultTab, tabEntity.forceDefaultTab)
            }
        }
    }
}
