/*
 * Immutable result of a cached item-list query, carrying the full and newly added item lists,
 * paging flags, sizes and the raw first-page and current-page network payloads.
 */
package com.tencent.news.cache.item

import com.tencent.news.model.pojo.Item

/**
 * topHasMore is nullable, so an unknown value stays distinct from false.
 */
data class QueryResponse(
    val queryType: Int,
    val allDataList: List<Item>,
    val newDataList: List<Item>,
    val firstPageNetData: Any?,
    val curPageNetData: Any?,
    val immediateResult: Boolean,
    val hasMore: Boolean,
    val newSize: Int,
    val resetSize: Int,
    val compareKey: String,
    val config: Any?,
    val resetTimeStamp: String,
    val isRequesting: Boolean,
    val cacheSizeBeforePackToFile: Long,
    val topHasMore: Boolean?
)
