/*
 * Wraps a folded timeline item as a low-priority list cell drawn with the special divider layout,
 * reporting under the item's module parameters.
 */
package com.tencent.news.special.cell

import com.tencent.news.autoreport.VirtualParentParams
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.special.SpecialLayoutTypeIds
import com.tencent.news.ui.listitem.ListItemUtils2

class FoldableTimelineModel(item: Item) : NewsListItem(item) {

    init {
        // 低优先级
        setBehavior(LowPriorityBehavior())
        // 副Behavior取决于是否最后一个折叠项
        val div = if (item.clientTimeLineItem?.isFoldLastItem == true) {
            // Only an item whose fold-last flag is exactly true gets the margin divider; a missing
            // timeline item or a false flag falls back to low priority.
            MarginDividerBehavior()
        } else {
            LowPriorityBehavior()
        }
        setSecondaryBehavior(div)
    }

    override fun getVirtualParentParams(): VirtualParentParams? = ListItemUtils2.getItemModuleParams(item)

    override fun getViewType(): Int = SpecialLayoutTypeIds.layoutSpecialDivider

    override fun getMaxCount(): Int = 9
}
