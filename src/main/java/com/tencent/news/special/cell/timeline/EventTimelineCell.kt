/*
 * Timeline cell model for a special page: it fixes the layout type and a count of 9, and takes
 * module parameters from the wrapped item.
 */
package com.tencent.news.special.cell.timeline

import com.tencent.news.autoreport.VirtualParentParams
import com.tencent.news.model.pojo.Item
import com.tencent.news.special.SpecialLayoutTypeIds
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.ListItemUtils2

open class EventTimelineCell(item: Item): TimelineItemData(item) {

    override fun getMaxCount(): Int {
        return 9
    }

    override fun getViewType(): Int {
        return SpecialLayoutTypeIds.layoutSpecialLabel
    }

    override fun getVirtualParentParams(): VirtualParentParams? {
        return ListItemUtils2.getItemModuleParams(item)
    }

    /**
     * Report extras come from the timeline's own item, not from the constructor item.
     */
    override fun getExtras(): MutableMap<String, Any> {
        return ItemReportParams.getItemReportMap(getTimeLine()?.item)
    }
}
