package com.tencent.news.autoreport

import com.tencent.news.autoreport.wns.QuicReportConfigMgr

object ReporterFactory {

    /**
     * Uses QuicReporter only when the config marks this key, page and event as reportable; any
     * other case falls back to UserActionReporter.
     */
    fun createByConfig(reportKey: String?, pageName: String?, eventName: String?): ReportTunnel {
        return if (QuicReportConfigMgr.isReportable(reportKey, pageName, eventName)) QuicReporter()
        else UserActionReporter()
    }

    fun createReporter(reportKey: String?, pageName: String?, eventName: String?): ReportTunnel {
        return createByConfig(reportKey, pageName, eventName)
    }

}
