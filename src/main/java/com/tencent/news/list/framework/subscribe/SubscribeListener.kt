package com.tencent.news.list.framework.subscribe

interface SubscribeListener {
    fun onForeground()
    fun onBackground()
    /**
     * The channel id names the channel page that was shown or hidden.
     */
    fun onChannelShown(channelId: String)
    fun onChannelHidden(channelId: String)
}
