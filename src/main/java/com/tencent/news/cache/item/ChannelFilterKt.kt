/*
 * Builds a comma-separated report parameter of non-default recommended channel IDs, gated by a
 * remote switch. A channel counts as default when its ID is in a fixed set.
 */
@file:JvmName("ChannelFilterKt")

package com.tencent.news.cache.item

import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.extension.takeList
import com.tencent.news.framework.entry.EntryProvider
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil

@JvmField
val defaultChannelIds = setOf(
    "news_news",
    "news_video_top",
    "news_news_audio",
    "news_news_auto",
    "news_news_house",
    "news_news_msh",
    "news_video_main",
    "news_news_doco",
)

@Deprecated(
    "从NewsItemNoLimitCache拷贝出来的逻辑：用于无限刷列表请求时的上报参数，这个大概率没用了，后续应该跟接入层勾兑清理掉"
)
val deletedChannelIds: String
    get() {
        val deleteUserSelectedChannel = RemoteValueConfig.getRemoteString("delete_user_selected_channel", "1")
        // When the remote value is "1" (also the fallback if the key is unset), the getter returns
        // an empty string without reading any channels.
        if (deleteUserSelectedChannel == "1") {
            return ""
        }
        //当前选择的频道
        val currentUserSelectedChannel = arrayListOf<String>()
        // A null channel list leaves the result empty and gives "". Otherwise, non-default
        // channels keep their list order.
        val allChannels = EntryProvider.getDefault().recommendChannels
        //把非默认渠道放入中间列表
        val inMiddleChannels = allChannels?.filter { !isDefaultChannel(it) }
        // 最多取6个
        inMiddleChannels?.takeList(6)?.forEach { channel ->
            currentUserSelectedChannel.add(channel.channelID)
        }

        // For example, channels a, news_news and b give "a,b".
        return StringUtil.joinList(currentUserSelectedChannel, ",")
    }

/**
 * 是否默认频道
 */
fun isDefaultChannel(channel: ChannelInfo): Boolean {
    // The ID must match a set entry exactly, including letter case.
    return channel.channelID in defaultChannelIds
}
