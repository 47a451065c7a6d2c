/*
 * Serializable content config whose nullable channel subscription is read from the JSON key
 * app_channel_sub.
 */
package com.tencent.news.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewsContentConfig(
    @SerializedName("app_channel_sub")
    val channelSubscription: ChannelSubscriptionConfig?
) : Serializable
