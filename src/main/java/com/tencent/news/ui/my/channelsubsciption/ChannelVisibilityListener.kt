/*
 * Callback pair for a channel being shown or hidden, keyed by id.
 */
package com.tencent.news.ui.my.channelsubsciption

interface ChannelVisibilityListener {

    fun onChannelShown(channelId: String)

    fun onChannelHidden(channelId: String)

}
