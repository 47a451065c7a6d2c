/*
 * Registered under list-cache key 53, this factory passes each channel model, open channel id and
 * cache tag straight to a new Tag724ChannelItemCache.
 */
package com.tencent.news.biz.tag724.cache

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(53)
class Tag724CacheFactory : ListCacheFactory {
    override fun createCache(channelModel: IChannelModel, openChannelId: String, cacheTag: String): AbsNewItemCache {
        return Tag724ChannelItemCache(channelModel, openChannelId, cacheTag)
    }
}
