package com.tencent.news.submenu

import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.list.protocol.IChannelModel

/**
 * The channels with the new ones (those that [ChannelInfo.isNewChannel] marks) moved to the front;
 * both parts keep their order.
 */
fun sortNewChannelsFirst(channels: List<IChannelModel>): List<IChannelModel> {
    val (newChannels, others) = channels.partition { (it as? ChannelInfo)?.isNewChannel == true }
    return newChannels + others
}
