/*
 * Wraps a news item and its timeline node as a flow-layout item, exposing the node as the layout's
 * data along with the given type and channel.
 */
package com.tencent.news.hot.view

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.tnflowlayout.FlowItem

class TimeLineFlowItem(
    val item: Item,
    val nodeData: TimeLineNodeData,
    override val type: Int,
    private val channel: String?
) : FlowItem {
    override fun getChannel(): String? = channel

    override val data: Any
        get() = nodeData

    override fun getNodeFilter(): ((ItemHelper.NodeContents) -> Boolean)? = null
}
