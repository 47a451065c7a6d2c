/*
 * The contract for page loading: refresh takes no arguments, while fetch takes a FetchType value,
 * and both return flows of PageFetchResult.
 */
package com.tencent.news.page.framework.data.repo

import com.tencent.news.page.framework.FetchType
import com.tencent.news.page.framework.data.source.PageFetchResult
import kotlinx.coroutines.flow.Flow

interface PageRepository {
    fun refresh(): Flow<PageFetchResult>
    fun fetch(@FetchType fetchType: Int): Flow<PageFetchResult>
}
