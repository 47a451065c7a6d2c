package com.tencent.news.submenu

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.ChannelGroup
import com.tencent.news.qnchannel.api.ChannelTabId
import com.tencent.news.qnchannel.api.IChannelInfo

/**
 * The channel group of a tab (e.g. "channels_menu", "city_channels", "normal_channels") as the
 * channel service has loaded it; null while no channel service or no such group is there.
 */
fun getChannelGroup(@ChannelTabId tabId: String): ChannelGroup? {
    return ChannelDataHelper.getChannelTabInfo(tabId)
}

/**
 * The channels of a tab as the channel service has loaded them; empty while there are none.
 */
fun getChannelList(@ChannelTabId tabId: String): List<IChannelInfo> {
    return ChannelDataHelper.getChannelList(tabId).orEmpty()
}

/**
 * The channels as list models, each wrapped as [DefaultChannels.toChannelInfo] wraps it.
 */
fun toChannelModels(channels: List<IChannelInfo>): List<IChannelModel> {
    return channels.map { DefaultChannels.toChannelInfo(it) }
}

/**
 * The channels that show: those that [ChannelFilter] hides are left out.
 */
fun normalizeChannels(channels: List<IChannelModel>): List<IChannelModel> {
    return ChannelFilter.excludeHiddenChannels(channels)
}
