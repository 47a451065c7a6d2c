/*
 * Registers, under its annotation's list-cache id, a factory that answers each createCache call
 * with a new DetailListCache built from the channel model and both keys.
 */
package com.tencent.news.ui.search.hotlist.subpage.detailpage

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(52)
class DetailListCacheFactory : ListCacheFactory {
    override fun createCache(
        channelModel: IChannelModel,
        channelKey: String,
        legacyChannelKey: String
    ): AbsNewItemCache {
        return DetailListCache(channelModel, channelKey, legacyChannelKey)
    }
}
