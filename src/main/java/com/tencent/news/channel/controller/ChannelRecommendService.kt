/*
 * Registered as a ChannelEventListener service, it passes channel refresh events to
 * ChannelRecommendHelper to be recorded. It also passes each event's channel item list to the
 * helper, which decides whether to show a recommendation. It keeps no state of its own.
 */
package com.tencent.news.channel.controller

import com.tencent.news.channel.ChannelEventListener
import com.tencent.news.channel.channel.ChannelRecommendHelper
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service

@Service(service = ChannelEventListener::class)
class ChannelRecommendService : ChannelEventListener {
    override fun onChannelEvent(model: IChannelModel?, id: Int, channelKey: String, channelName: String) {
        ChannelRecommendHelper.recordChannelRefresh(model, id, channelKey, channelName)
    }

    override fun onChannelItemsEvent(
        model: IChannelModel?,
        id: Int,
        channelKey: String,
        channelName: String,
        items: List<Item>
    ) {
        ChannelRecommendHelper.showRecommendIfNeeded(model, id, channelKey, channelName, items as MutableList<Item>)
    }
}
