/*
 * Detects city channels by looking them up in the "city_channels" tab of the channel data and maps
 * them to the shared "news_local_channel" ID.
 */
package com.tencent.news.barskin

import com.tencent.news.submenu.ChannelDataHelper

object LocalChannelUtil {
    /** 是否为本地（城市）频道 */
    @JvmStatic
    fun isLocalChannel(channel: String): Boolean {
        // A missing channel service or missing data counts as not local.
        return ChannelDataHelper.getChannelService()?.data?.findChannelInTab("city_channels", channel) != null
    }

    /** 是本地频道时返回 news_local_channel，否则返回自身 */
    @JvmStatic
    fun getLocalChannelOrSelf(it: String): String {
        return if (isLocalChannel(it)) "news_local_channel" else it
    }

    /** 获取本地频道ID，如果不是本地频道返回空 */
    @JvmStatic
    fun getLocalChannelOrEmpty(it: String): String {
        return if (isLocalChannel(it)) "news_local_channel" else ""
    }
}
