/*
 * Marks the title row of the program calendar by giving it its own view type.
 */
package com.tencent.news.live.widget.programcalendar.cell

import com.tencent.news.live.LiveAnimIds
import com.tencent.news.live.widget.programcalendar.ProgramCalendarItem

class ProgramCalendarTitleCell : ProgramCalendarItem() {
    override fun getViewType(): Int = LiveAnimIds.ANIM_10
}
