/*
 * Registers, with RegListCache(48), a factory whose every cache is a PeopleCheckListCache built
 * from the given channel model, key and name.
 */
package com.tencent.news.tag.checker.cache

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(48)
class CheckerCacheFactory : ListCacheFactory {

    override fun createCache(model: IChannelModel, key: String, name: String): AbsNewItemCache {
        return PeopleCheckListCache(model, key, name)
    }
}
