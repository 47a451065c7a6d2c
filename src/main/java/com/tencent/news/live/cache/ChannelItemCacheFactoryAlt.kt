/*
 * Produces a LiveTagNewsCache rather than a channel cache, from the same model, key and tag
 * arguments.
 */
package com.tencent.news.live.cache

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

/**
 * Differs from the value 2 used by ChannelItemCacheFactory.
 */
@RegListCache(22)
class ChannelItemCacheFactoryAlt : ListCacheFactory {
    override fun createCache(model: IChannelModel, channelKey: String, cacheTag: String): AbsNewItemCache =
        LiveTagNewsCache(model, channelKey, cacheTag)
}
