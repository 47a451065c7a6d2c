package com.tencent.news.qnchannel.api

/**
 * 频道标识
 */
interface ChannelIdentity {
    /**
     * 频道ID
     */
    val channelId: String

    /**
     * 频道名称
     */
    val channelName: String

    /**
     * 扩展状态
     */
    @get:ExtraStateType
    val extraState: Int
}
