/*
 * Exposes a channel state integer restricted by the ChannelState annotation.
 */
package com.tencent.news.qnchannel.api

interface ChannelStateHolder {

    @get:ChannelState
    val channelState: Int
}
