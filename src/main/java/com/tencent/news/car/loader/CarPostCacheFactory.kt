/*
 * Registers, under list-cache key 70, a factory that builds a CarPostCache for a channel.
 * createCache delegates to newCarPostCache, which passes the model, channel key and cache key
 * through unchanged.
 */
package com.tencent.news.car.loader

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(70)
class CarPostCacheFactory : ListCacheFactory {

    override fun createCache(model: IChannelModel, channelKey: String, cacheKey: String): AbsNewItemCache {
        return newCarPostCache(model, channelKey, cacheKey)
    }

    /**
     * Returns the concrete CarPostCache type, so code in this module can use it without casting
     * the AbsNewItemCache result.
     */
    internal fun newCarPostCache(model: IChannelModel, channelKey: String, cacheKey: String): CarPostCache {
        return CarPostCache(model, channelKey, cacheKey)
    }
}
