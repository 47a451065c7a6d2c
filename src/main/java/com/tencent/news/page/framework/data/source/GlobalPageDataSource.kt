/*
 * Builds PageFetchResult flows for one page model, backed by a presenter looked up from that
 * model. Callback objects push presenter events into channel-backed flows, and startFetch picks
 * between running the page and main-list flows together or one after the other.
 */
package com.tencent.news.page.framework.data.source

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.FetchType
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.findPresenter
import com.tencent.news.utils.SLog
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

class GlobalPageDataSource(
    val pageModel: IPageModel
) {
    /**
     * Looked up on first use; if none is found, every sink call is skipped and hasNextPage returns
     * false.
     */
    private val dataFetcher: PagePresenter? by lazy {
        findPresenter(pageModel)
    }

    /**
     * 启动拉取数据
     */
    fun startFetch(@FetchType fetchType: Int): Flow<PageFetchResult> = when(hasNextPage()) {
        // With a next page, both flows are collected concurrently and their results may interleave
        // in any order.
        true -> merge(
            fetchPageData(),
            fetchMainListData(fetchType)
        )
        else -> flow {
            fetchPageData().collect(FetchEventForwarder(this, this@GlobalPageDataSource, fetchType))
        }
    }

    /**
     * 拉取Page数据
     */
    fun fetchPageData(): Flow<PageFetchResult> {
        return channelFlow {
            // Gives collectors a first value before any presenter callback fires.
            trySend(PageFetchResult.EmptyResult)
            dataFetcher?.addEventSink(PageFetchCallback(this))
            awaitClose {
                dataFetcher?.start()
            }
        }
    }

    /**
     * 拉取主列表数据
     */
    fun fetchMainListData(@FetchType fetchType: Int): Flow<PageFetchResult> {
        return channelFlow {
            // The main-list flow likewise opens with a placeholder value.
            trySend(PageFetchResult.IdleResult)
            dataFetcher?.removeEventSink(MainListFetchCallback(this, fetchType))
            awaitClose {
                SLog.i("GlobalPageDataSource", "close fetchMainListData flow")
            }
        }
    }

    fun hasNextPage(): Boolean{
        // A missing presenter counts as having no next page.
        return dataFetcher?.isEnabled() ?: false
    }
}
