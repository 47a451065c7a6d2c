/*
 * Registered as a @Service, its factory method builds a new ErrorReporter for the given type on
 * every call, with no caching.
 */
package com.tencent.news.report

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.report.api.ReportEventFactory
import com.tencent.news.report.api.ReportEventSender

@Service
class ReportCreatorImpl : ReportEventFactory {
    override fun create(type: Int): ReportEventSender {
        return ErrorReporter(type)
    }
}
