/*
 * Registered under list cache key 23, answers each cache request for a channel with a new
 * AlbumListFetcher built from the model, channel id and type.
 */
package com.tencent.news.audio.tingting.fetcher

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

/**
 * 听听
 */
@RegListCache(23)
class TingTingThirdCacheFactory : ListCacheFactory {
    override fun createCache(model: IChannelModel, channelId: String, type: String): AbsNewItemCache {
        return AlbumListFetcher(model, channelId,type)
    }
}
