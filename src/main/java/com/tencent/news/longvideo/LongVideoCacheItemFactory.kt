/*
 * List cache factory registered with value 40 that builds a LongVideoCacheItem, passing the
 * channel model, id and cache name through unchanged.
 */
package com.tencent.news.longvideo

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(40)
internal class LongVideoCacheItemFactory : ListCacheFactory {
    override fun createCache(channelItem: IChannelModel, channelId: String, channelCacheName: String): AbsNewItemCache {
        return LongVideoCacheItem(channelItem, channelId, channelCacheName)
    }
}
