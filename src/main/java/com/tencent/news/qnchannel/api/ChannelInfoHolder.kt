/*
 * Gives any implementing object a single channel info, which may be null.
 */
package com.tencent.news.qnchannel.api

interface ChannelInfoHolder {
    val channelInfo: IChannelInfo?
}
