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
