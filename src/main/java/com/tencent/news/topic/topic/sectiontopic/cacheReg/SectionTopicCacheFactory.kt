/*
 * Registers, under RegListCache key 45, a list cache factory whose createCache passes the channel
 * model, id and type straight into a new SectionTopicMixedCache.
 */
package com.tencent.news.topic.topic.sectiontopic.cacheReg

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.topic.topic.sectiontopic.SectionTopicMixedCache

/**
 * 专区专题混排列表 cache 注册
 */
@RegListCache(45)
class SectionTopicCacheFactory : ListCacheFactory {

    override fun createCache(
        model: IChannelModel,
        channelId: String,
        channelType: String
    ): AbsNewItemCache {
        return SectionTopicMixedCache(model, channelId, channelType)
    }
}
