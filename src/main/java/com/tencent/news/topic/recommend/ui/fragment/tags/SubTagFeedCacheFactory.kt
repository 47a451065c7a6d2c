/*
 * Supplies the list cache registered under id 47: createCache hands its channel model and keys to
 * newCache, which builds a SubTagFeedCacheItem.
 */
package com.tencent.news.topic.recommend.ui.fragment.tags

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(47)
class SubTagFeedCacheFactory : ListCacheFactory {
    override fun createCache(
        channelModel: IChannelModel,
        channelKey: String,
        clearAbleKey: String
    ): AbsNewItemCache {
        return newCache(channelModel, channelKey, clearAbleKey)
    }

    /**
     * Returns the concrete SubTagFeedCacheItem type, while createCache exposes it only as
     * AbsNewItemCache.
     */
    fun newCache(
        channelModel: IChannelModel,
        channelKey: String,
        clearAbleKey: String
    ) = SubTagFeedCacheItem(channelModel, channelKey, clearAbleKey)
}
