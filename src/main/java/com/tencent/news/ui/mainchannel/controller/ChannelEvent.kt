package com.tencent.news.ui.mainchannel.controller

/**
 * 通过 RxBus 将频道中的频道信息传递出去
 */
class ChannelEvent(val channelName: String)
