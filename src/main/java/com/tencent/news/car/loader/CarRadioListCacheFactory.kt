/*
 * Registers, under list-cache key 71, a factory that builds a CarRadioListCache for a channel.
 * createCache delegates to newCarRadioListCache, which passes the model, channel key and cache key
 * through unchanged.
 */
package com.tencent.news.car.loader

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(71)
class CarRadioListCacheFactory : ListCacheFactory {
    override fun createCache(model: IChannelModel, channelKey: String, cacheKey: String): AbsNewItemCache {
        return newCarRadioListCache(model, channelKey, cacheKey)
    }

    /**
     * Public, unlike the other car factories' builders, and returns the concrete
     * CarRadioListCache, so callers can set sourceId or a callback.
     */
    fun newCarRadioListCache(model: IChannelModel, channelKey: String, cacheKey: String): CarRadioListCache {
        return CarRadioListCache(model, channelKey, cacheKey)
    }
}
