/*
 * A ReportBuilder whose report() builds first, runs the base report, then also sends the
 * properties through ReportSender.
 */
package com.tencent.news.ui.menusetting

import com.tencent.news.report.ReportBuilder
import com.tencent.news.report.ReportSender

class ChannelReportPage(pageName: String) : ReportBuilder(pageName) {

    override fun report() {
        build()
        super.report()
        // 通过 ReportSender 发送上报
        ReportSender.send(context, tag, false, properties)
    }
}
