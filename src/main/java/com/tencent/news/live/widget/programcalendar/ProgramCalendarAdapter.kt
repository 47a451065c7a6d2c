/*
 * Recycler adapter over ProgramCalendarItem entries, creating every view holder through
 * ProgramCalendarViewHolderFactory.
 */
package com.tencent.news.live.widget.programcalendar

import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.logic.CanInterceptListener

class ProgramCalendarAdapter : BaseRecyclerAdapter<CanInterceptListener, ProgramCalendarItem>(ProgramCalendarViewHolderFactory())
