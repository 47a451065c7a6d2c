/*
 * A ChannelListCache whose only override reports the fixed unread-list key "gw/sub/more_history",
 * unless a PatchRedirectCenter redirector supplies the key.
 */
package com.tencent.news.topic.recommend.data.loader

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.list.protocol.IChannelModel

class MoreHistoryCacheItem(
    channel: IChannelModel,
    channelKey: String,
    listKey: String
) : ChannelListCache(channel, channelKey, listKey) {
    /**
     * The superclass constructor has already run with the same arguments before this block, so a
     * redirector receives a fully constructed cache.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(5863, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, channel, channelKey, listKey)
        }
    }

    override fun getUnreadListKey(): String {
        val redirector = PatchRedirectCenter.getRedirector(5863, 2.toShort())
        return if (redirector != null) redirector.redirect(
            2.toShort(),
            this
        ) as String else "gw/sub/more_history"
    }
}
