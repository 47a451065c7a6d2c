package com.tencent.news.special.cell

import android.view.View
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.auto.ListExposureReporter

class ListAutoReportBehavior : AutoReportCallback {
    @JvmField
    var reporter: ListExposureReporter = ListExposureReporter(true, true, 1.0)

    override fun onAutoReport(targetView: View, data: Any) {
        // The cast throws ClassCastException if the callback is fed anything but an Item.
        reportFirstNewsItem(targetView, data as Item)
    }

    // 以模块内第一条新闻上报
    fun reportFirstNewsItem(targetView: View?, rootItem: Item?) {
        // A missing module or empty news list passes null to the reporter.
        reporter.report(targetView, rootItem?.getNewsModule()?.newslist?.firstOrNull())
    }
}
