/*
 * Callback contract for channel events: both methods take an event code, type and id, and the
 * second also delivers a list of items.
 */
package com.tencent.news.channel

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ChannelEventListener {
    fun onChannelEvent(channel: IChannelModel?, eventCode: Int, type: String, id: String)
    fun onChannelItemsEvent(channel: IChannelModel?, eventCode: Int, type: String, id: String, list: List<Item>)
}
