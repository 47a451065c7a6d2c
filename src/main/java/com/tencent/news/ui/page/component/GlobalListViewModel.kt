/*
 * A view model that keeps its initial global list state. On creation it registers itself as the
 * callback of the item cache looked up for the page's channelModel.
 */
package com.tencent.news.ui.page.component

import com.airbnb.mvrx.MavericksViewModel
import com.tencent.news.arch.getCacheItem
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheCallback2
import com.tencent.news.list.framework.lifecycle.PageLifecycle

class GlobalListViewModel(
    initialState: GlobalListState
) : MavericksViewModel<GlobalListState>(initialState), PageLifecycle, CacheCallback2<Any, Any> {
    /**
     * This is the constructor's state, not a view of later setState results.
     */
    val globalListState = initialState

    /**
     * Resolved on first access. A null channelModel gives no cache, so the registration in init is
     * skipped.
     */
    private val cacheLazy = lazy {
        val channelId = globalListState.pageState.channelModel
        channelId?.let { getCacheItem(it) }
    }

    val cache: AbsNewItemCache?
        get() = cacheLazy.value

    init {
        cache?.setItemCache(this)
    }
}
