/*
 * Callbacks for program calendar loading: one delivers the program list, optional room info and an
 * update flag, and the other reports leaving the room.
 */
package com.tencent.news.live.widget.programcalendar

import com.tencent.ilive.base.model.LiveProgramCalendarInfo
import com.tencent.ilive.base.model.NewsRoomInfoData

interface ProgramCalendarListener {
    /**
     * 加载到了程单和直播间信息
     */
    fun onLoadInfo(programListInfo: LiveProgramCalendarInfo, nextRoomInfo: NewsRoomInfoData?, hasUpdate: Boolean)

    /**
     * 退出当前直播间
     */
    fun onExitRoom()
}
