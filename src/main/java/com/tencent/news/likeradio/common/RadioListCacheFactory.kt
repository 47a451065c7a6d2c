/*
 * Annotated with RegListCache(101), this factory's createCache always returns a new
 * RadioListCacheItem built from the given channel model, channel key and cache file name.
 */
package com.tencent.news.likeradio.common

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(101)
class RadioListCacheFactory : ListCacheFactory {
    override fun createCache(model: IChannelModel, channelKey: String, cacheFileName: String): AbsNewItemCache {
        return RadioListCacheItem(model, channelKey, cacheFileName)
    }
}
