/*
 * Fans out each page-data lifecycle callback to the listeners returned by listenerSupplier,
 * calling them in list order. The supplier is invoked again on every dispatch, so listeners added
 * or removed between callbacks take effect on the next callback. An empty list makes every
 * callback a no-op.
 */
package com.tencent.news.page.framework

import androidx.annotation.CallSuper
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item

/**
 * 页面数据生命周期分发器。
 *
 * 传入一个返回若干个 PageDataListener 的 lambda。
 * 这个分发器可将页面数据的生命周期方法回调分发给若干个 PageDataListener。
 */
class PageDataLifecycleDispatcher(@JvmField var listenerSupplier: () -> List<PageDataListener>) : PageDataListener {

    override fun onStartFetchPageData() {
        dispatchToListeners { it.onStartFetchPageData() }
    }

    /**
     * Subclasses overriding this must call super, otherwise no listener receives the callback.
     */
    @CallSuper
    override fun onStartFetchMainListData(fetchType: Int) {
        dispatchToListeners { it.onStartFetchMainListData(fetchType) }
    }

    @CallSuper
    override fun onPageDataUpdate(success: Boolean, data: Any?) {
        dispatchToListeners { it.onPageDataUpdate(success, data) }
    }

    override fun onStructPageDataUpdate(success: Boolean, data: Any?) {
        dispatchToListeners { it.onStructPageDataUpdate(success, data) }
    }

    @CallSuper
    override fun onMainListDataUpdate(success: Boolean, data: Any?) {
        dispatchToListeners { it.onMainListDataUpdate(success, data) }
    }

    override fun onSubListDataUpdate(success: Boolean, immediateResult: Boolean, newsList: List<Item>, data: Any?, queryType: Int) {
        dispatchToListeners { it.onSubListDataUpdate(success, immediateResult, newsList, data, queryType) }
    }


    @CallSuper
    override fun onTabDataReady(tabs: List<IChannelModel>, defaultTab: String, forceDefaultTab: Boolean) {
        dispatchToListeners { it.onTabDataReady(tabs, defaultTab, forceDefaultTab) }
    }


    @CallSuper
    override fun onAllDataReady(pageData: Any?, mainListData: Any?) {
        dispatchToListeners { it.onAllDataReady(pageData, mainListData) }
    }

    /**
     * forEach runs synchronously, so an exception from one listener skips the remaining listeners
     * and propagates to the caller.
     */
    fun dispatchToListeners(block: (PageDataListener) -> Unit) {
        listenerSupplier().forEach(block)
    }
}
