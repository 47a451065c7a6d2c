/*
 * Fans list events out of a list page. A data update goes, in order, to the page's fragment if it
 * is a PageDataListener, then to the PageDataListener observers of the enclosing page-component
 * fragment. Last, it goes to a GlobalPageViewModel found by reflection in the parent fragment's
 * ViewModelStore. A scroll event goes only to the PageScrollCallback observers of the page
 * component containing the view group, and both functions first let a registered redirector take
 * the call.
 */
package com.tencent.news.arch.page

import android.view.ViewGroup
import androidx.lifecycle.ViewModelStore
import com.airbnb.mvrx.MavericksViewModelWrapper
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.lifecycle.forEachInstance
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.presentation.GlobalPageSubListLatestData
import com.tencent.news.page.framework.presentation.GlobalPageViewModel
import com.tencent.news.ui.page.component.PageScrollCallback

/**
 * 列表数据更新
 */
fun dispatchListDataUpdate(
    listPage: ListPage?,
    success: Boolean,
    immediateResult: Boolean,
    newsList: List<Item>,
    data: Any,
    queryType: Int,
) {
    // A registered redirector takes the whole call, and the local dispatch is skipped.
    val redirector = PatchRedirectCenter.getRedirector(25492, (2).toShort())
    if (redirector != null) {
        redirector.redirect((2).toShort(), listPage, success, immediateResult, newsList, data, queryType)
        return
    }
    // A null list page, or a page without a fragment, makes the whole dispatch a no-op.
    listPage?.fragment?.let { fragment ->
        /** 直接回调给fragment */
        (fragment as? PageDataListener)?.onSubListDataUpdate(
            success, immediateResult, newsList, data, queryType
        )
        /** 回调给页面组件的生命周期观察者 */
        forEachInstance(
            PageDataListener::class.java,
            com.tencent.news.arch.page.findPageComponentFragment(fragment)?.getLifecycleObservers()
        ) {
            // Observers come from the nearest LifecycleObserversProvider found from this fragment;
            // when none is found, a null list is passed.
            it.onSubListDataUpdate(success, immediateResult, newsList, data, queryType)
        }
        /** 通过反射读取父Fragment的ViewModelStore，找到全局页面ViewModel并通知 */
        fragment.parentFragment?.let { parentFragment ->
            val viewModels = kotlin.runCatching {
                // This is the same reflective lookup as in ListDataUpdateAction; a failure yields
                // null and skips the view-model notification.
                val fieldMap = ViewModelStore::class.java.getDeclaredField("mMap")
                fieldMap.isAccessible = true
                fieldMap[parentFragment.viewModelStore] as? HashMap<*, *>
            }.getOrNull()

            // Keeps only wrapped GlobalPageViewModel entries; if there are several, the first in
            // HashMap iteration order wins, and that order is not defined.
            val viewModel = viewModels
                ?.filter { entry -> entry.value is MavericksViewModelWrapper<*, *> }
                ?.filter { entry -> (entry.value as? MavericksViewModelWrapper<*, *>)?.viewModel is GlobalPageViewModel }
                ?.values?.map { wrapper ->
                    (wrapper as MavericksViewModelWrapper<*, *>).viewModel
                }?.firstOrNull()
            (viewModel as GlobalPageViewModel?)?.onSubListDataUpdate(
                GlobalPageSubListLatestData(
                    success, immediateResult, newsList, data, queryType
                )
            )
        }
    }
}

/**
 * 列表滚动
 */
fun dispatchListScroll(
    viewGroup: ViewGroup,
    firstVisible: Int,
    visibleCnt: Int,
    totalCnt: Int
) {
    val redirector = PatchRedirectCenter.getRedirector(25492, (3).toShort())
    if (redirector != null) {
        // The four arguments are spread into an array for the vararg redirect.
        redirector.redirect((3).toShort(), *arrayOf(viewGroup, firstVisible, visibleCnt, totalCnt))
        return
    }
    forEachInstance(
        PageScrollCallback::class.java,
        com.tencent.news.arch.page.getPageLifecycleObservers(viewGroup)
    ) {
        // Values are forwarded unchanged, e.g. firstVisible 10, visibleCnt 5 and totalCnt 40 reach
        // every callback as 10, 5 and 40.
        it.onSubListScroll(viewGroup, firstVisible, visibleCnt, totalCnt)
    }
}
