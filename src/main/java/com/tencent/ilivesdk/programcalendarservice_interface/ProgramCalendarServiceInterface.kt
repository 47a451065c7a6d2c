package com.tencent.ilivesdk.programcalendarservice_interface

import com.tencent.ilive.base.model.LiveProgramCalendarInfo
import com.tencent.ilivesdk.roomservice_interface.RoomService

/**
 * 功能：节目表信息服务接口
 *
 */
interface ProgramCalendarServiceInterface: RoomService {

    /**
     * 获取直播间节目表
     * @param channelId 直播间ID
     * @param calendarDate 需要查询的日期
     * @param onSuccess 用来接收获取的节目表数据的函数
     * @param onFailure 获取失败的回调函数，默认空实现
     */
    fun fetchProgramCalendarInfo(channelId: String, calendarDate: String, onSuccess: (LiveProgramCalendarInfo) -> Unit, onFailure: (Int?, String?) -> Unit = { _, _ -> })

    //当退出直播间的时候调用此接口
    fun onExitRoom()

}
