/*
 * Serves page data to callers as flows of PageFetchResult, passing each request to a
 * GlobalPageDataSource built from the same page model unless one is supplied. A refresh first
 * clears a field on the page model's detail item, then loads the main list, while fetch hands its
 * type straight to the source.
 */
package com.tencent.news.page.framework.data.repo

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.FetchType
import com.tencent.news.page.framework.data.source.GlobalPageDataSource
import com.tencent.news.page.framework.data.source.PageFetchResult
import com.tencent.news.qnchannel.api.getDetailItem
import kotlinx.coroutines.flow.Flow

class GlobalPageRepository(val pageModel: IPageModel, val dataSource: GlobalPageDataSource = GlobalPageDataSource(pageModel)): PageRepository {
    override fun refresh(): Flow<PageFetchResult> {
        // Clear the inserted content id before reloading the page.
        pageModel.getDetailItem()?.contextInfo?.insertContentId = ""
        // Refresh goes through loadPage with type 1, so it reads the main list rather than taking
        // the source's startFetch path.
        return loadPage(1)
    }

    override fun fetch(@FetchType fetchType: Int): Flow<PageFetchResult> {
        return dataSource.startFetch(fetchType)
    }

    fun loadPage(@FetchType loadType: Int): Flow<PageFetchResult> {
        return dataSource.fetchMainListData(loadType)
    }
}
