/*
 * Interface, marked @Api, for turning item caching on or off and getting the item cache for a
 * given channel model and topic item.
 */
package com.tencent.news.topic.api

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.qnrouter.annotation.Api

@Api
interface TopicCacheProvider {
    fun setCacheEnabled(enabled: Boolean)
    fun getCacheItem(channelModel: IChannelModel, topicItem: TopicItem): AbsNewItemCache
}
