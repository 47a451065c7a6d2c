/*
 * Registers, under list-cache key 69, a factory that builds a CarColumnCache for a channel.
 * createCache delegates to newCarMainCache, which passes the model, channel key and cache key
 * through unchanged.
 */
package com.tencent.news.car.loader

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(69)
class CarMainCacheFactory : ListCacheFactory {

    override fun createCache(model: IChannelModel, channelKey: String, cacheKey: String): AbsNewItemCache {
        return newCarMainCache(model, channelKey, cacheKey)
    }

    /**
     * Returns the concrete CarColumnCache type, so code in this module can use it without casting
     * the AbsNewItemCache result.
     */
    internal fun newCarMainCache(model: IChannelModel, channelKey: String, cacheKey: String): CarColumnCache {
        return CarColumnCache(model, channelKey, cacheKey)
    }
}
