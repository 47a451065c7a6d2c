/*
 * Factory registered through RegListCache with the value 50. It builds an IpChannelCache and
 * passes the channel model, ID and page key through unchanged.
 */
package com.tencent.news.cache.item

import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(50)
class IpChannelCacheFactory : ListCacheFactory {
    override fun createCache(
        channelModel: IChannelModel,
        channelId: String,
        pageKey: String
    ): AbsNewItemCache {
        return IpChannelCache(channelModel, channelId, pageKey)
    }
}
