/*
 * Receives channel keys when the channel changes and when a channel page is shown or hidden.
 */
package com.tencent.news.basebiz

interface ChannelListener {
    fun onChannelChanged(channelKey: String)

    fun onChannelActivity(channelKey: String)
}
