/*
 * Passes each PageFetchResult straight to a wrapped collector, so values from a nested flow reach
 * the outer flow unchanged.
 */
package com.tencent.news.page.framework.data.source

import kotlinx.coroutines.flow.FlowCollector

class FetchEventCollector(
    private val collector: FlowCollector<PageFetchResult>
) : FlowCollector<PageFetchResult> {
    override suspend fun emit(value: PageFetchResult) {
        collectEvent(value)
    }

    private suspend fun collectEvent(value: PageFetchResult) {
        collector.emit(value)
    }
}
