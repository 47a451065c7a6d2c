/*
 * Registered as the ChannelNameResolver service, it resolves a channel id to the JSON string that
 * VerticalSubChannelDataManager holds for it.
 */
package com.tencent.news.channel.controller

import com.tencent.news.channel.ChannelNameResolver
import com.tencent.news.qnrouter.annotation.Service

@Service(service = ChannelNameResolver::class)
class VerticalSubChannelService : ChannelNameResolver {
    override fun resolveName(channelId: String): String {
        return VerticalSubChannelDataManager.instance.getChannelJson(channelId)
    }
}
