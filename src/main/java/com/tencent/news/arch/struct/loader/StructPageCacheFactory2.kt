/*
 * Registers a list cache factory under key 98 through RegListCache. Each createCache call returns
 * a new StructPageNewsCache built from the given model, channel id and tag.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

/**
 * 类型 98 的列表缓存工厂
 */
@RegListCache(98)
class StructPageCacheFactory2 : ListCacheFactory {

    override fun createCache(channelModel: IChannelModel, channelId: String, tag: String): AbsNewItemCache {
        return StructPageNewsCache(channelModel, channelId, tag)
    }
}
