/*
 * Registers, under @RegListCache(64), a factory that builds a LivePlaybackInfoCache from the given
 * channel model, cache key and list key.
 */
package com.tencent.ilive.audiencepages.room.tabs.cache

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(64)
class LivePlaybackCacheFactory : ListCacheFactory {
    override fun createCache(model: IChannelModel, cacheKey: String, listKey: String): AbsNewItemCache {
        return LivePlaybackInfoCache(model, cacheKey, listKey)
    }
}
