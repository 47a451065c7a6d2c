/*
 * Channel list cache for the IP channel that differs from ChannelListCache only in the fixed key
 * returned by getUnreadListKey.
 */
package com.tencent.news.cache.item

import com.tencent.news.list.protocol.IChannelModel

class IpChannelCache(channelModel: IChannelModel, channelId: String, pageKey: String) : ChannelListCache(channelModel, channelId, pageKey) {
    override fun getUnreadListKey(): String = "news_feed/ip_channel_list"
}
