/*
 * Adapts a ChannelItem to the flow layout's FlowItem contract. It exposes the type code used to
 * pick a view, the item itself as data, an optional channel key and an optional click listener.
 */
package com.tencent.news.channel.view

import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.tnflowlayout.FlowItem

class ChannelItemData(
    private val channelItem: ChannelItem,
    private val itemType: Int,
    private val channelKey: String?,
    private val listener: ChannelItemClickListener?,
) : FlowItem {

    override val type: Int
        get() = itemType

    override val data: Any
        get() = channelItem

    /**
     * No node filter is supplied, so callers always get null.
     */
    override fun getNodeFilter(): ((ItemHelper.NodeContents) -> Boolean)? {
        return null
    }

    override fun getChannel(): String? {
        return channelKey
    }

    /**
     * Returns the listener given at construction, which may be null.
     */
    fun getListener() = listener
}
