/*
 * Loads detail page data by posting a named task to the dispatcher's UI pool, then picks either a
 * network request for the item or a URL request. A call to load does nothing without detail params
 * or while a load is running. Otherwise it clears ready, marks loading and empties the cache
 * before posting the task.
 */
package com.tencent.news.module.webdetails.webpage.datamanager

import android.annotation.SuppressLint
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.rx.RxBus
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher

class PageDataLoader(
    detailParams: WebDetailParams?,
    listener: PageLoadListener?,
    rxBus: RxBus?
) : SimpleDetailPageCache(detailParams, listener, rxBus) {

    @JvmField
    var pageDataReady = false

    @SuppressLint("VisibleForTests")
    override fun load() {
        if (detailParams != null && !loading) {
            ready = false
            loading = true
            clearCache()
            TaskDispatcher.postToUiPool(object : NamedPriorityTask("getPageData") {
                @SuppressLint("VisibleForTests")
                override fun run() {
                    newsDetail = null
                    loadPageData()
                }
            })
        }
    }

    override fun loadPageData() {
        // The network path needs pageDataReady false and an item; otherwise the URL request runs.
        // Detail params must be non-null.
        if (!pageDataReady && detailParams!!.item != null) {
            requestFromNetwork()
        } else {
            requestWithUrl()
        }
    }
}
