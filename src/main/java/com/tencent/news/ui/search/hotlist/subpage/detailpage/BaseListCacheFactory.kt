/*
 * Registers, under the list-cache id in its annotation, a factory whose every created cache is a
 * SearchHotDetailListCache built from the channel model and both channel keys.
 */
package com.tencent.news.ui.search.hotlist.subpage.detailpage

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(35)
class BaseListCacheFactory : ListCacheFactory {
    override fun createCache(
        channelModel: IChannelModel, channelKey: String,
        legacyChannelKey: String
    ): AbsNewItemCache {
        return SearchHotDetailListCache(channelModel, channelKey, legacyChannelKey)
    }
}
