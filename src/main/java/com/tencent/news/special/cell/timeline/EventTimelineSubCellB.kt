/*
 * Variant of the event timeline cell that keeps its behavior but renders with the count layout
 * type.
 */
package com.tencent.news.special.cell.timeline

import com.tencent.news.model.pojo.Item
import com.tencent.news.special.SpecialLayoutTypeIds

open class EventTimelineSubCellB(item: Item): EventTimelineCell(item) {

    override fun getViewType(): Int {
        return SpecialLayoutTypeIds.layoutSpecialCount
    }
}
