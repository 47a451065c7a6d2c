/*
 * Registered factory whose createCache returns a new TagFeedListCache on each call, passing the
 * channel model, data string and cache tag straight through.
 */
package com.tencent.news.tag.cache

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(44)
class TagListCacheFactory: ListCacheFactory {

    override fun createCache(model: IChannelModel, determineListData: String, cacheTag: String): AbsNewItemCache {
        return TagFeedListCache(model, determineListData, cacheTag)
    }

}
