package com.tencent.news.startup.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * 提供 channelId 的 Api
 */
@Api
interface ChannelIdProvider {
    /**
     * Returns null when no channel id is available.
     */
    fun getChannelId(): String?
}
