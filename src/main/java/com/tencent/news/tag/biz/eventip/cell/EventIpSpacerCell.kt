/*
 * A low-priority list holder whose view type is the long video header layout, so the factory draws
 * it as an EventIpHeaderCell.
 */
package com.tencent.news.tag.biz.eventip.cell

import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.video.VideoResIds

class EventIpSpacerCell : ListItemHolder() {

    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int = VideoResIds.longVideoHeaderLayout
}
