/*
 * Registered through the RegListCache annotation, this factory answers each createCache request
 * with a NoLimitNewsItemCache built from the channel model, channel and name it receives.
 */
package com.tencent.news.kkvideo.cache.item

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

/**
 * @describe: 频道工厂
 */

@RegListCache(1)
class ChannelCacheFactory : ListCacheFactory {

    /**
     * A new cache instance is built on every call, and nothing is reused between channels.
     */
    override fun createCache(channelModel: IChannelModel, channel: String, name: String): AbsNewItemCache {
        return NoLimitNewsItemCache(channelModel, channel, name)
    }
}
