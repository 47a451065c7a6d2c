/*
 * Registers under list-cache id 60 and builds a Read24HoursChannel from the same three arguments
 * the factory receives.
 */
package com.tencent.news.ui.read24hours

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(60)
class Read24HoursCacheFactory: ListCacheFactory {
    override fun createCache(channelModel: IChannelModel, channelId: String, originLatestId: String): AbsNewItemCache =
       Read24HoursChannel(channelModel, channelId, originLatestId)
}
