/*
 * Asks a SearchHotDetailPage presenter's item cache for the next hot-list batch and installs a
 * one-shot callback on the presenter to hear the outcome. A shared loading flag, raised before a
 * query, lets one result of 1 through and is then cleared. Each callback detaches itself before
 * forwarding to the caller, and other presenter types are ignored.
 */
package com.tencent.news.ui.search.hotlist.manager

import com.tencent.news.framework.list.mvp.BaseListPresenter
import com.tencent.news.list.framework.logic.ScrollEndListener
import com.tencent.news.ui.search.hotlist.subpage.detailpage.SearchHotDetailPage

/**
 * 管理热榜更新状态
 */
class HotListManager {
    @JvmField
    var loading = false

    interface Callback2 {
        fun onError()
        fun onResult(i: Int)
    }

    fun isLoading(): Boolean = loading

    fun setPresenterState(loading: Boolean, presenter: BaseListPresenter, callback: Callback2?) {
        if (presenter is SearchHotDetailPage) {
            val type = if (loading) 18 else 19
            presenter.itemCache.queryNext(type, 2, true)
            presenter.setHotListCallback(PresenterCallback(presenter, callback))
        }
    }

    fun loadHotList(presenter: BaseListPresenter, callback: Callback2?, listener: ScrollEndListener?) {
        // With nothing loaded yet, report the scroll end as unfinished and stop without querying.
        if (!presenter.itemCache.hasLoadedData()) {
            listener?.onScrollEnd(false)
            return
        }
        if (presenter is SearchHotDetailPage) {
            loading = true
            presenter.itemCache.queryNext(3, 1, true)
            presenter.setHotListCallback(object : Callback2 {
                override fun onResult(i: Int) {
                    // Results other than 1, or any arriving after loading was cleared, are ignored
                    // and leave this callback installed.
                    if (i == 1 && isLoading()) {
                        presenter.setHotListCallback(null)
                        setLoading(false)
                        callback?.onResult(i)
                    }
                }

                override fun onError() {
                    // Errors leave this callback installed and the loading flag raised.
                    listener?.onScrollEnd(false)
                }
            })
        }
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    class PresenterCallback(val presenter: BaseListPresenter, val callback: Callback2?) : Callback2 {
        override fun onError() {
            (presenter as SearchHotDetailPage).setHotListCallback(null)
            callback?.onError()
        }

        override fun onResult(i: Int) {
            // Only result 2 detaches and forwards; other values leave this callback waiting.
            if (i == 2) {
                (presenter as SearchHotDetailPage).setHotListCallback(null)
                callback?.onResult(i)
            }
        }

    }
}
