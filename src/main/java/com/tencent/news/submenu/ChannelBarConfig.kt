/*
 * Answers per-channel questions about the channel bar: each method resolves the channel's tab info
 * through ChannelDataHelper, reads one key with ChannelConfigs.getConfigValue and compares it to a
 * fixed string. The methods share no state and can be called in any order, and each call reads the
 * config anew. Because the literal is on the left, a missing or null value simply yields false.
 */
package com.tencent.news.submenu

import com.tencent.news.qnchannel.api.ChannelConfigs

/**
 * 频道栏（channel bar）配置查询单例。
 *
 * 各方法按频道读取对应配置项，并与固定取值比较：
 *
 * - 显示样式：channel_bar_show_style 为 "1"
 * - 隐藏开关：channel_bar_hide 为 "1" 或 "2"
 * - 无分割线：no_channel_bar_div 为 "1"
 */
object ChannelBarConfig {

    /**
     * 是否使用频道样式显示。
     */
    @JvmStatic
    fun isChannelBarShowStyle(channelId: String): Boolean {
        return "1" == ChannelConfigs.getConfigValue(ChannelDataHelper.getChannelTabInfo(channelId), "channel_bar_show_style")
    }

    /**
     * 频道管理入口是否被禁用。
     *
     * 值为 "1" 表示禁用。
     */
    @JvmStatic
    fun isChannelManagerDisabled(channelId: String): Boolean {
        return "1" == ChannelConfigs.getConfigValue(ChannelDataHelper.getChannelTabInfo(channelId), "disable_channel_manager")
    }

    /**
     * 功能搜索入口是否使用原生搜索。
     *
     * 值为 "1" 表示使用原生搜索。
     */
    @JvmStatic
    fun isFunctionSearchNative(channelId: String): Boolean {
        return "1" == ChannelConfigs.getConfigValue(ChannelDataHelper.getChannelTabInfo(channelId), "function_search_use_native")
    }

    /**
     * 是否隐藏频道栏。
     */
    @JvmStatic
    fun isChannelBarHidden(channelId: String): Boolean {
        // channel_bar_hide is read by this method and the next one; a value of "1" or "2" makes
        // exactly one of them true, and any other value makes both false.
        return "1" == ChannelConfigs.getConfigValue(ChannelDataHelper.getChannelTabInfo(channelId), "channel_bar_hide")
    }

    /**
     * 是否为隐藏频道栏模式 2（与 [isChannelBarHidden] 的 "1" 不同）。
     */
    @JvmStatic
    fun isChannelBarHiddenMode2(channelId: String): Boolean {
        return "2" == ChannelConfigs.getConfigValue(ChannelDataHelper.getChannelTabInfo(channelId), "channel_bar_hide")
    }

    /**
     * 是否隐藏频道栏分割线。
     */
    @JvmStatic
    fun hasNoChannelBarDivider(channelId: String): Boolean {
        return "1" == ChannelConfigs.getConfigValue(ChannelDataHelper.getChannelTabInfo(channelId), "no_channel_bar_div")
    }
}
