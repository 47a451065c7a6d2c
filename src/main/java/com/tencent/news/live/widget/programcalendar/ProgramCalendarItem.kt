/*
 * Abstract base for program calendar list entries, holding a label that defaults to empty.
 */
package com.tencent.news.live.widget.programcalendar

import com.tencent.news.list.framework.ListItemHolder

abstract class ProgramCalendarItem: ListItemHolder() {
    var label: String = ""
}
