/*
 * Channel management exposed through the router: gives the channel controller, registers listeners
 * and opens channels.
 */
package com.tencent.news.qnchannel.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * 频道管理接口
 */
@Api
interface ChannelRouterApi {
    fun getChannelController(): ChannelPrefs

    fun addListener(listener: ChannelConfig2)

    fun openChannel(channelId: String?, position: Int, flag: Int, token: String?): Int
}
