/*
 * List entry that wraps an Item for the tools-module row, sets low-priority primary and secondary
 * behaviors at creation, and reports the layout_module_tools view type with a maximum count of 25.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

class ModuleToolsItemData(item: Item?) : NewsListItem(item) {

    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int = com.tencent.news.news.list.R.layout.layout_module_tools
    override fun getMaxCount(): Int = 25
}
