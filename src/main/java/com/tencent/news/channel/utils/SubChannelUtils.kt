/*
 * Helpers for sub-channel lists: one tests whether a channel item carries the edit-entry key, the
 * other reorders channel models so that those named in a key list come first. Both first ask
 * PatchRedirectCenter for a redirector. When one is returned, they hand it their arguments and
 * return its result instead of running the local logic.
 */
@file:JvmName("SubChannelUtils")

package com.tencent.news.channel.utils

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.list.protocol.IChannelModel

fun isSubChannelEditKey(channelItem: ChannelItem?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(10299, 1.toShort())
    // A null item gives false, because the safe call yields null and the string never equals null.
    return if (redirector != null) redirector.redirect(1.toShort(), channelItem) as Boolean else "sub_channel_edit_key" == channelItem?.channelKey
}

/**
 * Channels whose keys appear in [channelKeys] come first, in key order;
 * the remaining channels follow in their original order.
 */
fun sortChannelsByKeys(channelKeys: List<String>?, channels: List<IChannelModel>): List<IChannelModel> {
    val redirector = PatchRedirectCenter.getRedirector(10299, 2.toShort())
    if (redirector != null) {
        return redirector.redirect(2.toShort(), channelKeys, channels) as List<IChannelModel>
    }
    if (channelKeys.isNullOrEmpty()) {
        // For null or empty keys, the same list instance comes back unsorted.
        return channels
    }

    val result = ArrayList<IChannelModel>()
    val channelMap = HashMap<String, IChannelModel>()
    for (channel in channels) {
        channelMap[channel.getChannelKey()] = channel
    }

    val ordered = ArrayList<IChannelModel>()
    for (key in channelKeys) {
        val channel = channelMap[key]
        if (channel != null) {
            ordered.add(channel)
        }
    }
    // Example: keys [b, x, a] and channels [a, b, c] give ordered [b, a]; "x" matches nothing and
    // is skipped.
    result.addAll(ordered)

    val rest = ArrayList<IChannelModel>()
    for (channel in channels) {
        if (!channelKeys.contains(channel.getChannelKey())) {
            rest.add(channel)
        }
    }
    // Continuing the example, c is the only channel whose key is not in the list, so the result is
    // [b, a, c].
    result.addAll(rest)
    return result
}
