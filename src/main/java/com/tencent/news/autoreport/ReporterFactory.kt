package com.tencent.news.autoreport

import com.tencent.news.autoreport.wns.QuicReportConfigMgr

object ReporterFactory {

    /**
     * Uses BeaconEventReporter (immediate events, sent over QUIC) only when the config marks this
     * key, page and event as reportable; any other case falls back to UserActionReporter. A null
     * key is never reportable.
     */
    fun createByConfig(reportKey: String?, pageName: String?, eventName: String?): ReportTunnel {
        return if (QuicReportConfigMgr.isReportable(reportKey.orEmpty(), pageName, eventName)) BeaconEventReporter()
        else UserActionReporter()
    }

    fun createReporter(reportKey: String?, pageName: String?, eventName: String?): ReportTunnel {
        return createByConfig(reportKey, pageName, eventName)
    }

}
