/*
 * Registered under @RegListCache(61), this builds a new ThingtraceListCacheItem for each call,
 * passing the channel model, channel id and list key straight through.
 */
package com.tencent.news.thingtrace.loader

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(61)
class ThingtraceListCacheFactory : ListCacheFactory {
    override fun createCache(
        pageModel: IChannelModel,
        channelId: String,
        listChannelKey: String,
    ): AbsNewItemCache {
        return ThingtraceListCacheItem(pageModel, channelId, listChannelKey)
    }
}
