/*
 * Registered under list cache key 4, supplies a channel's list cache by building a
 * BottomRadioListFetcher from the given model, channel id and type.
 */
package com.tencent.news.audio.tingting.fetcher

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

/**
 * 听听
 */
@RegListCache(4)
class TingTingFirstCacheFactory : ListCacheFactory {
    override fun createCache(model: IChannelModel, channelId: String, type: String): AbsNewItemCache {
        return BottomRadioListFetcher(model, channelId, type)
    }
}
