/*
 * Keeps one callback and passes it the right-top channel id when channel data changes. register
 * stores the callback and adds the single shared observer; unregister clears both.
 */
package com.tencent.news.addon

import com.tencent.news.qnchannel.api.IChannelDataObserver
import com.tencent.news.submenu.ChannelDataHelper

/**
 * 观察频道数据变化，数据刷新时取最新的频道id通知回调
 */
object WeatherChannelObserver {

    private var callback: ((String) -> Unit)? = null
    private val observer = IChannelDataObserver { channelId ->
        onChannelChanged(channelId)
    }

    @JvmStatic
    fun register(onChannelId: (String) -> Unit) {
        // Calling register again replaces the earlier callback.
        callback = onChannelId
        ChannelDataHelper.addChannelObserver(observer)
    }

    @JvmStatic
    fun unregister() {
        callback = null
        ChannelDataHelper.removeChannelObserver(observer)
    }

    private fun onChannelChanged(channelId: Int) {
        // Only a change reported for id 2 triggers a lookup. A null or blank id from
        // RightTopChannelFinder is dropped without calling back.
        if (channelId != 2) return
        val rightTopChannelId = RightTopChannelFinder.getRightTopChannelId()
            ?.takeIf { it.isNotBlank() } ?: return
        callback?.invoke(rightTopChannelId)
    }
}
