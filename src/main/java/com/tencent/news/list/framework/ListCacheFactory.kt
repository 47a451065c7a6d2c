/*
 * Creates a channel's item cache from its model, a channel key and a cache key.
 */
package com.tencent.news.list.framework

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.protocol.IChannelModel

interface ListCacheFactory {
    fun createCache(channelModel: IChannelModel, channelKey: String, cacheKey: String): AbsNewItemCache
}
