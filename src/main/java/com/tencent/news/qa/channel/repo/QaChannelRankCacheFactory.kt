/*
 * Creates a new QaChannelRankCache from each channel model, id and name it receives, and the
 * RegListCache annotation with value 100 marks this factory for registration.
 */
package com.tencent.news.qa.channel.repo

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(100)
class QaChannelRankCacheFactory : ListCacheFactory {

    override fun createCache(model: IChannelModel, channelId: String, channelName: String): AbsNewItemCache {
        return QaChannelRankCache(model, channelId, channelName)
    }
}
