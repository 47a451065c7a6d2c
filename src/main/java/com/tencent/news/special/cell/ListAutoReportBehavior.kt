/*
 * Exposure callback that reports each module through its leading news item, using one shared
 * ListExposureReporter.
 */
package com.tencent.news.special.cell

import android.view.View
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.auto.ListExposureReporter

class ListAutoReportBehavior : AutoReportCallback<Item> {
    @JvmField
    var reporter: ListExposureReporter = ListExposureReporter(true, true, 1.0)

    override fun reportExposure(view: View?, p: Item?) {
        reportFirstNewsItem(view, p)
    }

    // 以模块内第一条新闻上报
    fun reportFirstNewsItem(targetView: View?, rootItem: Item?) {
        // A null root item, a null module, or a null or empty news list all pass null to the
        // reporter.
        reporter.reportExposure(targetView, rootItem?.getNewsModule()?.newslist?.firstOrNull())
    }
}
