@file:JvmName("ChannelDataKt")

package com.tencent.news.submenu

import com.tencent.news.qnchannel.api.ChannelDataProvider
import com.tencent.news.qnchannel.api.ChannelFlagStore
import com.tencent.news.qnchannel.api.ChannelTabId
import com.tencent.news.qnchannel.api.IChannelInfo

/**
 * The channel data of the channel service (tabs, user channels ...); null while no service is
 * registered.
 */
fun getChannelData(): ChannelDataProvider? = ChannelDataHelper.getChannelService()?.data

/**
 * The channel flag store of the channel service (recorded channel moves); null while no service
 * is registered.
 */
fun getChannelConfig(): ChannelFlagStore? = ChannelDataHelper.getChannelService()?.flagStore

/**
 * The channel [channelKey] of the tab [tabId], or null when the tab does not hold it.
 */
fun getChannelInfo(@ChannelTabId tabId: String?, channelKey: String?): IChannelInfo? =
    ChannelDataHelper.getChannelInfo(tabId, channelKey)

/**
 * The city channel (of the "city_channels" tab) whose city has the administrative code [adCode]; null when
 * no city channel serves it.
 */
fun getChannelKeyByAdCode(adCode: Int): String? =
    getChannelData()?.getTabInfo("city_channels")?.channelList
        ?.firstOrNull { it.city?.adCode == adCode }
        ?.channelKey

/**
 * The tab [tabId] holds the channel [channelKey].
 */
fun hasChannel(@ChannelTabId tabId: String?, channelKey: String?): Boolean =
    getChannelInfo(tabId, channelKey) != null

/**
 * [channelKey] is the first city channel among the user's channels (the one whose page offers the city
 * switch).
 */
fun isCurrentCityChannel(channelKey: String?): Boolean {
    val firstCityChannel = getChannelData()?.userChannels?.firstOrNull { hasChannel("city_channels", it) }
    return firstCityChannel != null && firstCityChannel == channelKey
}
