/*
 * Forwards cleaning events to ReportSender with the global application context, and registers this
 * class through @Service as the CleanService implementation.
 */
package com.tencent.news.storage.clean

import com.tencent.news.clean.export.service.CleanService
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.report.ReportSender
import com.tencent.news.utils.AppUtil
import java.util.Properties

@Service(service = CleanService::class)
class CleanEventReporter : CleanService {
    override fun reportEvent(eventId: String, properties: Properties) {
        ReportSender.send(
            AppUtil.getGlobalApplication(),
            eventId,
            false,
            properties
        )
    }
}
