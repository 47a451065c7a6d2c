/*
 * Adapts one NodeContents of an Item into a flow layout entry. The channel and optional click
 * filter travel with the entry to the click handler.
 */
package com.tencent.news.event.eventflow

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.tnflowlayout.FlowItem

class EventFlowItem(
    val item: Item,
    val contents: ItemHelper.NodeContents,
    var themeMode: Int,
    private var channel: String?,
    var onClick: ((ItemHelper.NodeContents) -> Boolean)?,
) : FlowItem {
    override val data: Any
        get() = contents

    // The theme mode selects the view holder type.
    override val type: Int
        get() = themeMode

    /**
     * This returns the filter given at construction; when it is null, every click is routed.
     */
    override fun getNodeFilter(): ((ItemHelper.NodeContents) -> Boolean)? {
        return onClick
    }

    override fun getChannel(): String? {
        return channel
    }
}
