/*
 * Supplies ChatMixedListCache instances. The class carries RegListCache(43), and createCache
 * builds a new cache from the channel model, target id and data type it receives, unless a
 * redirector under class id 21164 returns the instance instead.
 */
package com.tencent.news.tag.cache

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(43)
class ChatMixedListCacheFactory : ListCacheFactory {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21164, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    override fun createCache(channelModel: IChannelModel, targetId: String, dataType: String): AbsNewItemCache {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21164, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, channelModel, targetId, dataType) as AbsNewItemCache
        }
        return ChatMixedListCache(channelModel, targetId, dataType)
    }
}
