/*
 * Renames the channel keyed "all" to "详情" in place, but only when it is a ChannelInfo not already
 * named so.
 */
package com.tencent.news.tag.biz.eventip.presenter

import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.list.protocol.IChannelModel

internal fun renameAllChannelToDetail(tabList: List<IChannelModel>) {
    val allChannel = tabList.firstOrNull { it.channelKey == "all" }
    if (allChannel != null && allChannel.channelName != "详情") {
        (allChannel as? ChannelInfo)?.channelName = "详情"
    }
}
