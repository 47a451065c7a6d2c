/*
 * Router API that turns top-level tab ids into channel ids and checks channel availability.
 */
package com.tencent.news.qnchannel.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ChannelTabApi {

    /**
     * 将一级tab id转换为一级频道ID
     */
    fun resolveTabId(@ChannelTabId channel: String?): String

    /**
     * 频道是否可用
     */
    fun isChannelAvailable(channel: String): Boolean
}
