/*
 * Receives each DtEvent to handle, and UserActionReporter2 logs them.
 */
package com.tencent.news.autoreport.api

import com.tencent.news.autoreport.DtEvent

interface ReportDispatcher {
    fun onReportData(data: DtEvent)
}
