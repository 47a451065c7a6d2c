/*
 * Holds channel whitelist entries from JSON key "whitelist"; may be null.
 */
package com.tencent.news.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class ChannelSubscriptionConfig(
    @SerializedName("whitelist") val whiteList: ArrayList<ChannelWhiteList>?
):Serializable
