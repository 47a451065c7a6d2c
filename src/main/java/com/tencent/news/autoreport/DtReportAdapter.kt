/*
 * Bridges DT reporting callbacks into the app's ReportDispatcher by wrapping each four-argument
 * dtEvent call in a DtEvent and always answering true.
 */
package com.tencent.news.autoreport

import com.tencent.news.autoreport.api.ReportDispatcher
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTReport

/**
 * DT事件注册点
 */
internal class DtReportAdapter(private val reporter: ReportDispatcher) : IDTReport {

    override fun dtEvent(target: Any?, eventName: String?, params: MutableMap<String, String>?, noInterval: Boolean): Boolean {
        reporter.onReportData(DtEvent(target, eventName, params, noInterval))
        return true
    }

    /**
     * Returns true without dispatching anything, unlike the four-argument overload.
     */
    override fun dtEvent(target: Any?, eventName: String?, params: MutableMap<String, String>?, noInterval: Boolean, other: String): Boolean = true
}
