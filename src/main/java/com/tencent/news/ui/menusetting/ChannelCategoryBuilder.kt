/*
 * Groups the normal channel list into named categories for the menu settings screen.
 * buildCategories normalizes the channels and files each one under the key from categoryOrDefault.
 * That key is category_city if ChannelManager reports the channel visible, else the channel
 * identity's name in normal_channels, else category_default. It then makes sure category_default
 * holds a local channel, sets the city list from getCityChannels, and sorts and dedups every
 * category.
 */
package com.tencent.news.ui.menusetting

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.ChannelConfigs
import com.tencent.news.submenu.ChannelManager
import com.tencent.news.submenu.getChannelGroup
import com.tencent.news.submenu.getChannelList
import com.tencent.news.submenu.normalizeChannels
import com.tencent.news.submenu.sortNewChannelsFirst
import com.tencent.news.submenu.toChannelModels
import com.tencent.news.ui.menusetting.util.TextSizeHelper2
import com.tencent.news.utils.lang.CollectionUtils

/**
 * 频道分类构建器
 * 将频道按类别分组，城市频道单独成类
 */
object ChannelCategoryBuilder {
    @JvmStatic
    fun buildCategories(): ChannelCategories {
        val categories = ChannelCategories()
        // 获取普通频道列表
        val normalList = toChannelModels(getChannelList("normal_channels"))

        // 分组频道
        val normalizedChannels = normalizeChannels(normalList)
        for (channel in normalizedChannels) {
            categories.appendToCategory(
                categoryOrDefault(channel.channelKey),
                channel
            )
        }

        // 默认类中没有本地频道时，把第一个本地频道插到默认类首位
        val defaultCategoryChannels = categories.get("category_default")
        // If category_default was never created, this whole block is skipped; indexOfFirst yields
        // -1 only when category_default exists but holds no local channel.
        defaultCategoryChannels?.indexOfFirst {
            TextSizeHelper2.isLocalChannel(it.channelKey)
        } ?.let {
            if (it == -1) {
                // Searches normalList, the list before normalizeChannels, and inserts its first
                // local channel at index 0; if no channel is local, nothing is added.
                normalList.firstOrNull {
                    channel ->
                    TextSizeHelper2.isLocalChannel(channel.channelKey)
                }?.let {
                    categories.appendToCategory(
                        "category_default",
                        it, 0
                    )
                }
            }
        }

        // 基础服务的城市频道
        categories.put("category_city", getCityChannels())

        // 去重并排序
        for ((key, list) in categories) {
            // New channels are moved ahead first, then distinct drops later equal entries, so each
            // channel keeps its first position after sorting.
            categories[key] =
                sortNewChannelsFirst(list).distinct().toMutableList()
        }

        return categories
    }

    @JvmStatic
    fun getCityChannels(): ArrayList<IChannelModel> {
        // 筛选主展示的城市频道
        val cities = sortNewChannelsFirst(normalizeChannels(toChannelModels(getChannelList("city_channels"))))
        val channelGroup = getChannelGroup("city_channels")
        val showit = ArrayList<IChannelModel>()
        for (city in cities) {
            val identity = ChannelConfigs.getChannelIdentity(channelGroup, city.channelKey)
            // Only cities whose identity in the city_channels group has extraState 1 are kept; a
            // city with no identity is skipped.
            if (identity != null && 1 == identity.extraState) {
                showit.add(city)
            }
        }
        if (showit.isEmpty()) {
            // 没有主展示的城市频道时，最多取前 24 个
            val first24 = CollectionUtils.subListSafe(cities, 0, 24)
            showit.addAll(first24)
        }
        return showit
    }

    @JvmStatic
    fun categoryOrDefault(channelKey: String?): String {
        return getChannelCategory(channelKey) ?: "category_default"
    }

    @JvmStatic
    fun getChannelCategory(channelKey: String?): String? {
        // A channel that ChannelManager reports visible goes to category_city before its identity
        // is looked up.
        if (ChannelManager.getInstance().isChannelVisible(channelKey)) {
            return "category_city"
        }
        return ChannelConfigs.getChannelIdentity(getChannelGroup("normal_channels"), channelKey)?.channelName
    }
}
