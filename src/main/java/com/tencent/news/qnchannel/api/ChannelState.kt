package com.tencent.news.qnchannel.api

/**
 * 频道状态取值
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ChannelState
