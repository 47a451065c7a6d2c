/*
 * Holds one program calendar entry: an optional cell info object and a live flag, both set by
 * callers and read back by the normal view holder.
 */
package com.tencent.news.live.widget.programcalendar.cell

import com.tencent.ilive.base.model.LiveProgramCalendarCellInfo
import com.tencent.news.live.LiveAnimIds
import com.tencent.news.live.widget.programcalendar.ProgramCalendarItem

class ProgramCalendarCell : ProgramCalendarItem() {
    /**
     * Null until setCellInfo is called; the holder accepts null info.
     */
    private var cellInfo: LiveProgramCalendarCellInfo? = null
    private var live = false

    fun setCellInfo(info: LiveProgramCalendarCellInfo?) {
        cellInfo = info
    }

    override fun getViewType(): Int = LiveAnimIds.ANIM_9

    fun getCellInfo(): LiveProgramCalendarCellInfo? = cellInfo

    fun isLive(): Boolean = live

    fun setLive(live: Boolean) {
        this.live = live
    }
}
