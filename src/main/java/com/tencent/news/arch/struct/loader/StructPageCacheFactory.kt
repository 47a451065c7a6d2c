/*
 * Registered under list cache type 99, the factory gives each channel a StructPageNewsCache built
 * from its channel model, channel name and cache key.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(99)
class StructPageCacheFactory : ListCacheFactory {

    override fun createCache(channelModel: IChannelModel, channelName: String, cacheKey: String): AbsNewItemCache {
        return StructPageNewsCache(channelModel, channelName, cacheKey)
    }

}
