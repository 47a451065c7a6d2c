package com.tencent.news.ui.mainchannel

/**
 * 保存频道基本信息
 */
class ChannelHolder(val channelId: String)
