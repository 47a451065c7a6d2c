/*
 * Callback contract a host uses to drive a calendar UI component through a room's lifecycle;
 * calendar data can arrive with or without its matching news room data.
 */
package com.tencent.ilive.programcalendarcomponent_interface

import com.tencent.ilive.base.model.LiveProgramCalendarInfo
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.uicomponent.UIOuter

/**
 * 排片组件的Outer接口类
 */
interface ProgramCalendarOuter : UIOuter {

    /**
     * 退房间
     */
    fun onExitRoom()

    fun onNewsRoomReady(newsRoomInfoData: NewsRoomInfoData)

    fun onCalendarInfoReady(calendarInfo: LiveProgramCalendarInfo, newsRoomInfoData: NewsRoomInfoData?)

    fun onCalendarRefresh()
}
