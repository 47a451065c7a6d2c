/*
 * Adapts a news Item to FlowItem. data returns the item and getChannel returns the channel given
 * at construction, and BaseTagView.bind reads both. No node filter is supplied.
 */
package com.tencent.news.tag.view.tagflow

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.tnflowlayout.FlowItem

class TagFlowItem(var item: Item,
                  override val type: Int,
                  private var channel: String?) : FlowItem {
    override val data: Any
        get() = item

    override fun getNodeFilter(): ((ItemHelper.NodeContents) -> Boolean)? {
        return null
    }

    override fun getChannel(): String? {
        return channel
    }
}
