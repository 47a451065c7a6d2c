package com.tencent.news.news.list.api

import com.tencent.news.qnchannel.api.IChannelInfo

/**
 * channelId 到实际 channelInfo 的映射
 */
class ChannelEntry(val channelId: String, private val channelInfo: IChannelInfo?)
