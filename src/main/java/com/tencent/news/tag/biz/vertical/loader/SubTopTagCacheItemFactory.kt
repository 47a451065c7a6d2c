/*
 * Registers, under RegListCache(25), a ListCacheFactory whose createCache returns a new
 * SubTopTagCacheItem for the given model, channel id and name, unless a PatchRedirectCenter
 * redirector for this class supplies the AbsNewItemCache instead.
 */
package com.tencent.news.tag.biz.vertical.loader

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(25)
class SubTopTagCacheItemFactory : ListCacheFactory {
    init {
        val redirector = PatchRedirectCenter.getRedirector(2114, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Each call builds a fresh cache on the local path; nothing is kept or reused here.
     */
    override fun createCache(
        model: IChannelModel,
        channelId: String,
        channelName: String
    ): AbsNewItemCache {
        val redirector = PatchRedirectCenter.getRedirector(2114, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(2.toShort(), this, model, channelId, channelName) as AbsNewItemCache
        } else SubTopTagCacheItem(model, channelId, channelName)
    }
}
