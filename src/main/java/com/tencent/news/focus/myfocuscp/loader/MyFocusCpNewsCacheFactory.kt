/*
 * Registers under list cache id 54, the value that setChannelDefaults stores through setInt30, a
 * factory that creates a new MyFocusCpNewsCache for each channel.
 */
package com.tencent.news.focus.myfocuscp.loader

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(54)
class MyFocusCpNewsCacheFactory : ListCacheFactory {

    override fun createCache(
        model: IChannelModel,
        cacheTag: String,
        channelId: String,
    ): AbsNewItemCache {
        return MyFocusCpNewsCache(model, cacheTag, channelId)
    }
}
