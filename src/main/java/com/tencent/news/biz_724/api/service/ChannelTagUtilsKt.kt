/*
 * Top-level helpers that look up ChannelTagService through Services on every call and degrade to
 * fixed defaults when it is absent. isEmptyChannel feeds the allowDefault flag of the filter
 * queries, so a channel with no panel tags is queried with defaults allowed. The other helpers
 * combine channel-type checks with the service's enabled flag.
 */
@file:JvmName("ChannelTagUtilsKt")

package com.tencent.news.biz_724.api.service

import android.content.Context
import com.tencent.news.extension.isTrue
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.isTagItem724
import com.tencent.news.qnchannel.api.isChannel724
import com.tencent.news.qnrouter.service.Services

/**
 * The result is "all" when the service or panel is missing or the title is null or blank; for
 * example, a title of " " gives "all".
 */
fun getSelectedFilter(): String {
    val title = Services.get(ChannelTagService::class.java)?.getTagPanel()?.getTitle()
    return title?.takeIf { it.isNotBlank() }
        ?: "all"
}

/**
 * Returns null when the service is missing or the filter has no parameter for the channel.
 */
fun getTagRequestParam(channel: IChannelModel): Pair<String, String>? {
    return Services.get(ChannelTagService::class.java)
        ?.getChannelFilter()
        ?.getRequestParam(channel, isEmptyChannel(channel))
}

/**
 * Both conditions are needed: the channel must be a 724 channel or 724 tag item, and the tag page
 * must be enabled. isTrue turns a missing service, which gives null, into false.
 */
fun shouldShowFilter(channel: IChannelModel): Boolean {
    return (channel.isChannel724() || channel.isTagItem724()) &&
        Services.get(ChannelTagService::class.java)?.isTagPageEnabled().isTrue()
}

/**
 * The comparison with == true makes a missing service or filter count as not selected.
 */
fun isFilterSelected(channel: IChannelModel): Boolean {
    return Services.get(ChannelTagService::class.java)
        ?.getChannelFilter()
        ?.isSelected(channel, isEmptyChannel(channel)) == true
}

/**
 * Unlike the other helpers, this one defaults to true when the service is missing.
 */
fun isTagVisible(channel: IChannelModel?): Boolean {
    return Services.get(ChannelTagService::class.java)
        ?.getTagPanel()
        ?.isVisibleFor(channel) ?: true
}
/**
 * A channel counts as empty only when the tag page is enabled and the panel's tag count is below
 * 1, so a count of 0 gives true. A missing service gives false.
 */
fun isEmptyChannel(channel: IChannelModel): Boolean {
    val service = Services.get(ChannelTagService::class.java)
    return service?.let { it.isTagPageEnabled() && it.getTagPanel().getChannelTagCount(channel) < 1 } == true
}

fun openFilter(context: Context, channelName: String) {
    Services.get(ChannelTagService::class.java)?.openTagPage(context, channelName)
}
