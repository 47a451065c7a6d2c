/*
 * Registers a FeedFilter through setStorageApi that asks UserFocusCache about each feed item.
 */
package com.tencent.news.startup.boot.task.kmm

import com.tencent.news.cache.UserFocusCache
import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.platform.ApiRegistry
import com.tencent.news.core.platform.api.FeedFilter
import com.tencent.news.model.QnKmmModelCompat

/**
 * App 壳层安装 feed 查询：KMM 侧经 [ApiRegistry.feedFilter] 的判断转给 App 侧的 [UserFocusCache]。
 */
fun installFeedFilter() {
    ApiRegistry.instance.setStorageApi(object : FeedFilter {
        // The item is first converted with QnKmmModelCompat.compatItem. Focused items return true,
        // meaning they are filtered.
        override fun shouldFilter(item: IKmmFeedsItem): Boolean =
            UserFocusCache.instance.isFocused(QnKmmModelCompat.compatItem(item))
    })
}
