/*
 * Decides whether a feed item should be removed from the list.
 */
package com.tencent.news.core.platform.api

import com.tencent.news.core.list.model.IKmmFeedsItem

/**
 * 简化的过滤接口。
 */
interface FeedFilter {
    fun shouldFilter(item: IKmmFeedsItem): Boolean
}
