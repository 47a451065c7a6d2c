/*
 * Registers a factory under list cache id 59 that builds a TagAlbumCache from the given channel
 * model, config key and channel.
 */
package com.tencent.news.video.tagalbum.loader

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(59)
class TagAlbumCacheFactory : ListCacheFactory {
    override fun createCache(channelModel: IChannelModel, listConfigKey: String, channel: String):
        AbsNewItemCache {
        return TagAlbumCache(channelModel, listConfigKey, channel)
    }
}
