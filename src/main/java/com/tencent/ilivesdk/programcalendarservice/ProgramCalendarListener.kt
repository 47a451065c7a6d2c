package com.tencent.ilivesdk.programcalendarservice

import com.tencent.ilive.base.model.LiveProgramCalendarInfo

/**
 * onError3 may receive a null code or message.
 */
interface ProgramCalendarListener {
    /**
     * 直播信息回调
     * @param data
     */
    fun onSuccess(data: LiveProgramCalendarInfo)

    /**
     * 直播信息的错误回调
     * @param errorCode
     * @param errorMsg
     */
    fun onError3(errorCode: Int?, errorMsg: String?)
}
