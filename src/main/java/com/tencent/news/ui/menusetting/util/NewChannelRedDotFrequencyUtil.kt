/*
 * Keeps an in-memory map from channel to whether its new-channel red dot is showing. Null channels
 * are ignored on write and read as false, and unknown channels also read as false.
 */
package com.tencent.news.ui.menusetting.util

import java.util.HashMap

object NewChannelRedDotFrequencyUtil {

    /**
     * here is the channels could be showing in a period time.
     */
    private val channelToShowing : HashMap<String, Boolean> by lazy { HashMap<String, Boolean>() }

    @JvmStatic
    fun setShowing(channel: String?, isShowing: Boolean) {
        if (channel == null) return
        channelToShowing.put(channel, isShowing)
    }

    @JvmStatic
    fun isShowing(channel: String?): Boolean {
        if (channel == null) return false
        return channelToShowing.get(channel) ?: false
    }

    @JvmStatic
    fun clearAll() {
        channelToShowing.clear()
    }
}
