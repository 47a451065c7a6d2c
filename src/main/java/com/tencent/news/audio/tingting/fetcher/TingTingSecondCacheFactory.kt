/*
 * Registered under list cache key 21, builds a TabSubCategoryFetcher for each requested channel,
 * passing the channel model, id and type straight through.
 */
package com.tencent.news.audio.tingting.fetcher

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

/**
 * 二级tabs
 */
@RegListCache(21)
class TingTingSecondCacheFactory: ListCacheFactory {
    override fun createCache(model: IChannelModel, channelId: String, type: String): AbsNewItemCache {
        return TabSubCategoryFetcher(model, channelId, type)
    }
}
