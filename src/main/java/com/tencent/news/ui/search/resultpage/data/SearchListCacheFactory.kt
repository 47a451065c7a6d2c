/*
 * Registered as list cache type 7, it builds a SearchResultChannelModel for each cache request,
 * passing model, channel id and list key straight through.
 */
package com.tencent.news.ui.search.resultpage.data

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(7)
class SearchListCacheFactory : ListCacheFactory {
    override fun createCache(model: IChannelModel, channelId: String, listKey: String): AbsNewItemCache {
        return SearchResultChannelModel(model, channelId, listKey)
    }
}
