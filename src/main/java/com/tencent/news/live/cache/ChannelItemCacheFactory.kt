/*
 * Produces a LiveChannelCache from the channel model, key and tag for the list cache framework.
 */
package com.tencent.news.live.cache

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

/**
 * Registered with value 2, unlike the 22 used by the Alt factory.
 */
@RegListCache(2)
class ChannelItemCacheFactory : ListCacheFactory {
    override fun createCache(model: IChannelModel, channelKey: String, cacheTag: String): AbsNewItemCache =
            LiveChannelCache(model, channelKey, cacheTag)
}
