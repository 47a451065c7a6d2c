package com.tencent.news.live.widget.programcalendar

import com.tencent.news.list.framework.BaseRecyclerAdapter

/**
 * Items are untyped; the factory picks the holder for each view type.
 */
class ProgramCalendarAdapter : BaseRecyclerAdapter<Any, ProgramCalendarItem>(ProgramCalendarViewHolderFactory())
