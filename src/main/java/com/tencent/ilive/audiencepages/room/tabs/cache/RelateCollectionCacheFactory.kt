/*
 * Builds a RelateCollectionCache from the channel model, key and tag it is given, and registers
 * itself with the list framework under id 68.
 */
package com.tencent.ilive.audiencepages.room.tabs.cache

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(68)
class RelateCollectionCacheFactory : ListCacheFactory {
    override fun createCache(channelModel: IChannelModel, channelKey: String, tag: String): AbsNewItemCache {
        return RelateCollectionCache(channelModel, channelKey, tag)
    }
}
