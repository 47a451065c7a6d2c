/*
 * Helpers that build a related-news module from a paged query response and create a cached feeds
 * channel for a detail item.
 */
package com.tencent.news.module.webdetails.webpage.datamanager

import com.tencent.news.arch.getCacheItem
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.QueryResponse
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsDetailRelateModule

internal fun toRelateModule(response: QueryResponse, queryType: Int): NewsDetailRelateModule {
    val data = response.firstPageNetData
    // Takes the module wrapped in a page widget first, then a bare module, else a new empty one;
    // its list is then replaced with every page's data.
    val module = (data as? StructPageWidget)?.originNetData as? NewsDetailRelateModule
        ?: (data as? NewsDetailRelateModule)
        ?: NewsDetailRelateModule()
    module.newslist = response.allDataList
    module.queryType = queryType
    module.setHasMore(response.hasMore)
    return module
}

fun createFeedsChannel(channelName: String, item: Item): AbsNewItemCache {
    return getCacheItem(NewsDetailFeedsChannel(channelName, item))
}
