/*
 * Relays page-fetch results to a downstream collector and, when a DataResult passes through,
 * collects the main-list flow into that same collector, so page data comes before main-list data.
 */
package com.tencent.news.page.framework.data.source

import kotlinx.coroutines.flow.FlowCollector

class FetchEventForwarder(
    private val collector: FlowCollector<PageFetchResult>,
    private val source: GlobalPageDataSource,
    private val fetchType: Int
) : FlowCollector<PageFetchResult> {
    override suspend fun emit(value: PageFetchResult) {
        handleEvent(value)
    }

    private suspend fun handleEvent(value: PageFetchResult) {
        // Emitted before any chaining, so downstream sees the page result ahead of main-list
        // results.
        collector.emit(value)
        // Page数据返回结果后，继续拉取主列表数据
        when (value) {
            is PageFetchResult.DataResult -> source.fetchMainListData(fetchType).collect(
                FetchEventCollector(collector)
            )
            else -> {}
        }
    }
}
