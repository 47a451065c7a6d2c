/*
 * Registers under list-cache id 72 and builds a PoolTagNewsCache, passing originLatestId as its
 * listKey argument.
 */
package com.tencent.news.ui.read24hours

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(72)
class PoolTagNewsCacheFactory: ListCacheFactory {
    override fun createCache(channelModel: IChannelModel, channelId: String, originLatestId: String): AbsNewItemCache =
       PoolTagNewsCache(channelModel, channelId, originLatestId)
}
