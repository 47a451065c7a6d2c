package com.tencent.news.qnchannel.api

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.IChannelModel

/**
 * 获取带二级tab key的当前channel key
 */
fun buildPageKey(channel: IChannelModel?): String? {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30837, 3.toShort())
    if (redirector != null) {
        // When a patch redirector is registered for this function, its result replaces the local
        // logic entirely.
        return redirector.redirect(3.toShort(), channel) as String?
    }
    if (channel == null) {
        return null
    }
    // A channel with no page key yields an empty string rather than null, so callers can tell "no
    // channel" from "no sub-tab".
    if (channel.channelPageKey.isNullOrEmpty()) {
        return ""
    }
    // For example, channel key "news" with page key "hot" gives "news_hot".
    return channel.channelKey + "_" + channel.channelPageKey
}

/**
 * 设置频道位置
 */
fun setChannelPosition(channel: IChannelModel?, position: Int) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30837, 1.toShort())
    if (redirector != null) {
        redirector.redirect(1.toShort(), channel, position)
        return
    }
    // Position is stored in the channel's extra data under slot 169; a null channel is ignored.
    channel?.setExtraData(169, position)
}

/**
 * Whether the list header takes the theme's colours; no channel setting asks for it, so it never does.
 */
fun isHeaderFollowTheme(channel: IChannelModel?): Boolean {
    return false
}

/**
 * The channel a page's list belongs to: the channel the page was linked to, else the model itself.
 */
fun getRealChannel(channel: IChannelModel?): IChannelModel? {
    return ChannelPageHelper.getLinkedChannel(channel) ?: channel
}
