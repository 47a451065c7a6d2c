/*
 * Single-method contract that sends a named event with optional Properties under a report type.
 */
package com.tencent.news.report.api

import java.util.Properties

interface ReportEventSender {

    // 上报统一接口
    fun sendEvent(
        reportType: Int,
        eventName: String?,
        eventParams: Properties?
    )
}
