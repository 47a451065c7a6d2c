/*
 * Registers the event report configuration under id eventreport and sets its secKey when
 * constructed.
 */
package com.tencent.news.startup.boot.task.maintask.ui

import com.tencent.dcl.component.eventreportinterface.BaseEventReportConfig
import com.tencent.dcl.processor.annotation.Config

@Config(id = "eventreport")
class EventReportConfig : BaseEventReportConfig() {
    init {
        secKey = "YOUR_EVENT_REPORT_SEC_KEY"
    }
}
