/*
 * Reads the teen-mode flag from the `hippy` preference store named `message_set`, and strips one
 * hidden channel from a guest's channel config in place.
 */
@file:JvmName("GuestChannelKt")

package com.tencent.news.ui.guest

import android.content.SharedPreferences
import com.tencent.news.hippy.core.bridge.getNamedPreferences
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnchannel.model.ChannelInfo

fun isTeenMode(): Boolean {
    val preferences: SharedPreferences = getNamedPreferences("hippy", "message_set")
    // A missing key falls back to "0"; any stored value other than "1" counts as off.
    val teenMode: String? = preferences.getString("teenMode", "0")
    return "1" == teenMode
}

fun GuestInfo.removeHiddenChannels() {
    // 移除第一个展示类型为 114 的频道
    val list: MutableList<ChannelInfo>? = channel_config?.channel_list
    if (!list.isNullOrEmpty()) {
        // Only the first channel with show type 114 is removed; later matches stay. A null or
        // empty list is left as is.
        val delIndex = list.indexOfFirst { it.channelShowType == 114 }
        if (delIndex >= 0) {
            list!!.removeAt(delIndex)
        }
    }
}
