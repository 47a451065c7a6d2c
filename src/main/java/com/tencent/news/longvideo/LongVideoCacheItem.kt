/*
 * Extends the channel list cache so that one client experiment flag decides two things: whether
 * fetched lists are persisted, and whether requests carry an extra body parameter.
 */
package com.tencent.news.longvideo

import com.tencent.news.ads.webview.config.AdSwitchConfig
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.renews.network.base.command.RequestBehavior

internal class LongVideoCacheItem(
    channelItem: IChannelModel?,
    channelId: String?,
    channelCacheName: String?
) : ChannelListCache(channelItem, channelId, channelCacheName) {
    override fun needsPersist(): Boolean {
        // With the experiment on, persisting is always off; otherwise the ad switch flag decides.
        return if (ClientExpHelper.isBiserialForLongVideo()) {
            false
        } else {
            AdSwitchConfig.isAdFlagSecondary()
        }
    }

    override fun createRequest(loadType: Int): RequestBehavior {
        val request = super.createRequest(loadType)

        if (ClientExpHelper.isBiserialForLongVideo()) {
            request.addBodyParams("biserial_for_long_video", "1")
        }
        return request
    }
}
