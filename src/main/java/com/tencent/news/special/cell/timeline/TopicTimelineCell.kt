package com.tencent.news.special.cell.timeline

import com.tencent.news.model.pojo.Item
import com.tencent.news.special.SpecialLayoutTypeIds

/**
 * Same cell as EventTimelineSubCellB, rendered with the button layout instead.
 */
class TopicTimelineCell(item: Item) : EventTimelineSubCellB(item) {

    override fun getViewType(): Int {
        return SpecialLayoutTypeIds.layoutSpecialButton
    }
}
