package com.tencent.news.submenu

import com.tencent.news.qnchannel.api.ChannelGroup
import com.tencent.news.qnchannel.api.ChannelTabId

/**
 * The channel group of a tab (e.g. "channels_menu", "city_channels", "normal_channels") from the
 * current channel data; null while no channel service or no such group is there.
 */
fun getChannelGroup(@ChannelTabId tabId: String): ChannelGroup? {
    return DefaultChannels.getChannelData()?.getChannelGroup(tabId)
}
