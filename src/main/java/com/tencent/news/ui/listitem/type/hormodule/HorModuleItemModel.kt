/*
 * Wraps an Item as a list entry that uses the small-video horizontal module layout as its view
 * type, with low-priority behavior set for both its primary and secondary behavior.
 */
package com.tencent.news.ui.listitem.type.hormodule

import com.tencent.news.biz.default_listitems.ListItemIdsD
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

class HorModuleItemModel(item: Item) : NewsListItem(item) {
    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int {
        return ListItemIdsD.smallVideoHorModuleLayout
    }
}
