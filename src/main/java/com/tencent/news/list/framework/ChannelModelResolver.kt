/*
 * Declares an @Api-annotated lookup that maps a channel id to its IChannelModel, or to null.
 */
package com.tencent.news.list.framework

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnrouter.annotation.Api

/**
 * 根据频道id找到响应的频道信息
 */
@Api
interface ChannelModelResolver {
    fun findChannelModel(channelId: String): IChannelModel?
}
