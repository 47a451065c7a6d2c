/*
 * Wraps one Item as a list cell. The cell uses HotLayoutIds.hotSelectionWidgetAddTip as its view
 * type and LowPriorityBehavior as both behaviors, and it reports the Item's report map as extras.
 */
package com.tencent.news.framework.list

import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ItemReportParams

/**
 * Item单个cell
 */
class ItemCellModel(@JvmField var item: Item) : ListItemHolder() {

    init {
        setBehavior(LowPriorityBehavior())
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int = HotLayoutIds.hotSelectionWidgetAddTip

    override fun getExtras(): Map<String, Any> {
        return ItemReportParams.getItemReportMap(item)
    }

}
