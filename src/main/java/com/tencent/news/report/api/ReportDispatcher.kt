/*
 * Router-exposed contract for sending report events. Callers pass either an event id with a
 * nullable string map, or a business key with a Context and a flag plus Properties or a map whose
 * values may be null. It also supplies the current session id as a non-null string.
 */
package com.tencent.news.report.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import java.util.Properties

@Api
interface ReportDispatcher {
    // 上报统一接口
    fun reportEvent(
        eventReportId: String,
        reportProperties: Map<String, String>?,
    )

    fun reportWithProperties(
        context: Context?,
        bizKey: String?,
        realTimeFlag: Boolean,
        properties: Properties?,
    )

    fun reportWithParams(
        context: Context?,
        bizKey: String?,
        immediate: Boolean,
        reportParams: Map<String, String?>?,
    )

    fun getSessionId(): String
}
