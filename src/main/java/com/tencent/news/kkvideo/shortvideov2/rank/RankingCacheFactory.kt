/*
 * Supplies RankingCacheItem as the list cache for channels registered under the @RegListCache(62)
 * annotation, passing the channel model, URL and channel id straight through.
 */
package com.tencent.news.kkvideo.shortvideov2.rank

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(62)
class RankingCacheFactory : ListCacheFactory {

    override fun createCache(channelModel: IChannelModel, newUrl: String, channelId: String): AbsNewItemCache {
        return RankingCacheItem(channelModel, newUrl, channelId)
    }
}
