/*
 * Routes dispatcher calls to SuperButtonReporter: single payloads become double-click-up reports,
 * and event arrays pass straight through to event reporting.
 */
package com.tencent.news.superbutton.operator.report

import android.view.View
import com.tencent.news.autoreport.api.AutoReportData
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.service.ReportDispatcher

@Service
class AutoReportService : ReportDispatcher {

    /**
     * Every non-View payload, null included, still triggers the double-click-up report, just
     * without a view.
     */
    override fun reportData(data: Any?) {
        if (data is View) {
            SuperButtonReporter.reportDoubleClickUp(data)
        } else {
            SuperButtonReporter.reportDoubleClickUp(null)
        }
    }

    override fun reportWithCallback(eventR: Array<Any>, eventString: String?, autoReportData: AutoReportData?) {
        SuperButtonReporter.reportEvents(eventR, eventString, autoReportData)
    }
}
