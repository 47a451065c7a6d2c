/*
 * Service implementation of ChannelSource; its from getter has no backing field, so every read
 * asks ChannelInfo2 for the channel.
 */
package com.tencent.news.utilshelper

import com.tencent.news.channel.api.ChannelSource
import com.tencent.news.qnrouter.annotation.Service

@Service
class UtilsHelperImpl : ChannelSource {

    override val from: String get() {
        // 获取渠道号
        return ChannelInfo2.getChannel()
    }

}
