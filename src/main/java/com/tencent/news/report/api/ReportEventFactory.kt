/*
 * Router-exposed factory that returns a ReportEventSender for an integer report type.
 */
package com.tencent.news.report.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ReportEventFactory {

    // 上报类创建方法
    fun create(reportType: Int): ReportEventSender
}
