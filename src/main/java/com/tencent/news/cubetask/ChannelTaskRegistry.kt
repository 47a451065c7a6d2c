/*
 * Declares adding, removing and checking channel ids, and whether the registry is enabled.
 */
package com.tencent.news.cubetask

import com.tencent.news.qnrouter.annotation.Api

/**
 * 频道任务注册中心
 */
@Api
interface ChannelTaskRegistry {

    fun addChannel(channelId: String)

    fun removeChannel(channelId: String)

    fun containsChannel(channelId: String): Boolean

    fun isEnabled(): Boolean
}
