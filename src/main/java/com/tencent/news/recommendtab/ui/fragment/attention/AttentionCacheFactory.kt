/*
 * Builds the list cache for a channel. createCache normally returns an AttentionRecommendList made
 * from the given model, channel id and name. If PatchRedirectCenter supplies a redirector for that
 * method, the redirector's result is returned instead.
 */
package com.tencent.news.recommendtab.ui.fragment.attention

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(8)
class AttentionCacheFactory : ListCacheFactory {

    init {
        val redirector = PatchRedirectCenter.getRedirector(5855, 1.toShort())
        if (redirector != null) {
            // Construction continues after the redirect call; the redirector only gets a chance to
            // see the new instance.
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createCache(model: IChannelModel, channelId: String, channelName: String): AbsNewItemCache {
        val redirector = PatchRedirectCenter.getRedirector(5855, 2.toShort())
        if (redirector != null) {
            // The result is cast without a check, so a redirector returning anything other than
            // AbsNewItemCache throws ClassCastException here.
            return redirector.redirect(2.toShort(), this, model, channelId, channelName) as AbsNewItemCache
        }
        return AttentionRecommendList(model, channelId, channelName)
    }
}
