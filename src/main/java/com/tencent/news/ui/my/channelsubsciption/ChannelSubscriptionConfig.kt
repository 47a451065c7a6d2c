/*
 * Holds two timing values, an enable flag and two whitelist strings as an immutable, serializable
 * value.
 */
package com.tencent.news.ui.my.channelsubsciption

import java.io.Serializable
import kotlin.ReplaceWith

/**
 * The deprecated whitelist property is still a required constructor parameter, so every instance
 * must supply a value for it.
 */
data class ChannelSubscriptionConfig(
    val get_channel_subscription_tip_boot_second: Long,
    val get_channel_subscription_tip_dismiss_delay_second: Long,
    val is_enable_channel_subscription_tip: Boolean,
    @Deprecated("接入层和前端也需要这个配置但他们拿不到Shiply的数据，所以改用接口下发",
        ReplaceWith("NewsSwitchConfigHelper.getContentConfig()")
    )
    val get_channel_subscription_whitelist: String,
    val get_channel_subscription_vendor_whitelist: String
) : Serializable
