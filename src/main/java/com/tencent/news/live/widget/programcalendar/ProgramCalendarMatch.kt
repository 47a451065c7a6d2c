/*
 * Tells whether a calendar cell is the live program: the cmsIds must match, and if the current
 * room carries a CalendarInfo extra, its id and start time must match too.
 */
package com.tencent.news.live.widget.programcalendar

import com.tencent.ilive.base.model.LiveProgramCalendarCellInfo
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.news.model.pojo.CalendarInfo

/**
 * 是否是当前直播的程单
 *
 * @return 是当前直播的程单返回 true，否则 false
 */
fun LiveProgramCalendarCellInfo?.isProgramSelected(): Boolean {
    return matchProgramCell()
}

fun LiveProgramCalendarCellInfo?.matchProgramCell(): Boolean {
    if (this == null) return false

    /**
     * 1. 检查是否是同一个直播间
     */
    val cmsid = cmsId
    // 程单项数据缺少信息，返回false
    if (cmsid.isNullOrEmpty()) return false

    // A null room gives a null id, which the non-empty cmsid can't equal, so the next check
    // returns false.
    val newsRoomInfo = currentRoomInfo
    // 当前直播间数据缺少信息，返回false
    val currentRoomCmsId = newsRoomInfo?.let { NewsRoomInfoHelper.getCmsid(it) }

    // 两者不一致，返回false
    if (cmsid != currentRoomCmsId) return false

    val calendarInfo = newsRoomInfo?.extraInfo?.get("news_calendar_info") as? CalendarInfo
        ?: // 当前直播间不是程单直播
        return true

    // 同一cmsId，同时id和startTime都一致，返回true
    return calendarInfo.id == calendarId && calendarInfo.startTime == timestamp.toString()
}
