package com.tencent.news.channel.model

import com.tencent.news.channelbar.ChannelItem

/**
 * 频道栏分组
 */
class ChannelBarGroup(val title: String, val bars: List<ChannelItem>)
