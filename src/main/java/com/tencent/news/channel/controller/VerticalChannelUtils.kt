/*
 * Reports whether the vertical channel config turns on the interest switch for one child channel.
 */
@file:JvmName("VerticalChannelUtils")

package com.tencent.news.channel.controller

import com.tencent.news.utils.AppEnv

/**
 * 垂直频道配置中该子频道的 interest 开关是否打开
 */
fun isInterestSwitchOn(channelId: String): Boolean {
    val config = AppEnv.getConfig()
        .getConfigManager().getConfig(VerticalChannelConfig::class.java)
    if (config != null) {
        // The first entry whose child matches wins; a missing config table, no matching entry or a
        // null switch all yield false.
        return config.configTable?.find { it.child == channelId }?.interest_switch ?: false
    }
    return false
}
