package com.tencent.news.tad.services

import com.tencent.news.qnrouter.annotation.Api

/**
 * Both calls suspend, so they must run inside a coroutine.
 */
@Api
interface AdAppointmentService {

    /**
     * 查询预约返回值
     *
     *  @param adOid 广告的 oid, 字符串格式
     *  @return 返回预约结果
     */
    suspend fun queryAppointment(adOid: String): AdAppointmentResult

    /**
     * 只返回预约结果
     */
    suspend fun checkAppointment(adOid: String): Boolean
}
