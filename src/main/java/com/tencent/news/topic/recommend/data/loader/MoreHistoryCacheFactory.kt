/*
 * A list cache factory registered with @RegListCache under the number 55. createCache builds a
 * MoreHistoryCacheItem for the given channel and keys, unless a PatchRedirectCenter redirector
 * returns a cache instead.
 */
package com.tencent.news.topic.recommend.data.loader

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(55)
class MoreHistoryCacheFactory : ListCacheFactory {

    init {
        val redirector = PatchRedirectCenter.getRedirector(5864, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createCache(channel: IChannelModel, channelKey: String, listKey: String): AbsNewItemCache {
        val redirector = PatchRedirectCenter.getRedirector(5864, 2.toShort())
        return if (redirector != null) {
            // The redirector's result is cast to the non-null AbsNewItemCache type, so a null or
            // differently typed result throws on the cast.
            redirector.redirect(2.toShort(), this, channel, channelKey, listKey) as AbsNewItemCache
        } else {
            MoreHistoryCacheItem(channel, channelKey, listKey)
        }
    }
}
