/*
 * Router service for AutoReportApi that builds a ReportEvent2 event with eventName as id plus the
 * params, then reports it.
 */
package com.tencent.news.autoreport

import com.tencent.news.autoreport.api.AutoReportApi
import com.tencent.news.qnrouter.annotation.Service

@Service
class ReportEventService : AutoReportApi {

    override fun report(eventName: String, params: Map<String, Any?>) {
        ReportEvent2.ReportEventBuilder().setId(eventName).putParams(params).report()
    }
}
