/*
 * Delivers a sub-list data update, captured at construction, to each PageDataListener among the
 * lifecycle observers it is invoked with. It then passes the same update to the
 * GlobalPageViewModel kept in the ViewModelStore of the parent of the fragment hosting the view.
 * Because the class is a function over an observer list, it can be built once and applied to
 * whatever observers a caller holds.
 */
package com.tencent.news.arch.page

import android.view.View
import androidx.lifecycle.ViewModelStore
import com.airbnb.mvrx.MavericksViewModelWrapper
import com.airbnb.mvrx.plain.ViewLifecycleUtils
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.lifecycle.forEachInstance
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.presentation.GlobalPageSubListLatestData
import com.tencent.news.page.framework.presentation.GlobalPageViewModel

internal class ListDataUpdateAction(
    private val view: View,
    private val success: Boolean,
    private val immediateResult: Boolean,
    private val newsList: List<Item>,
    private val data: Any,
    private val queryType: Int
) : (List<Any?>?) -> Unit? {
    override fun invoke(lifecycleObservers: List<Any?>?): Unit? {
        // When a redirector is registered for this id, it handles the call and its result replaces
        // the body below.
        val redirector = PatchRedirectCenter.getRedirector(25490, (2).toShort())
        if (redirector != null) {
            return redirector.redirect((2).toShort(), this@ListDataUpdateAction, lifecycleObservers) as Unit?
        }

        // Listeners hear the update before the global view model does.
        forEachInstance(PageDataListener::class.java, lifecycleObservers) {
            it.onSubListDataUpdate(success, immediateResult, newsList, data, queryType)
        }
        // Yields null when the view has no hosting fragment or that fragment has no parent; in
        // that case only the observers above are notified.
        return ViewLifecycleUtils.findFragment(view)?.let { fragment ->
            /** 通过反射读取父Fragment的ViewModelStore，找到全局页面ViewModel并通知 */
            fragment.parentFragment?.let { parentFragment ->
                val viewModel = kotlin.runCatching {
                    // Reading the private map field can throw; runCatching turns any failure into
                    // null, and then no view model is notified.
                    val fieldMap = ViewModelStore::class.java.getDeclaredField("mMap")
                    fieldMap.isAccessible = true
                    fieldMap[parentFragment.viewModelStore] as? HashMap<*, *>
                }.getOrNull()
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
}
