/*
 * Registers under list-cache id 67 and builds a HotTrackListCache, passing originLatestId into the
 * constructor's listKey slot.
 */
package com.tencent.news.ui.read24hours

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(67)
class HotTrackListCacheFactory: ListCacheFactory {
    override fun createCache(channelModel: IChannelModel, channelId: String, originLatestId: String): AbsNewItemCache =
       HotTrackListCache(channelModel, channelId, originLatestId)
}
