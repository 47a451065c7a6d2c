/*
 * Reports exposure of a danmu cell, registered under cellType 8. For a visible holder, it tags the
 * view with the holder's extras, turns exposure on and turns click-report-all off. It sets no
 * unique id or virtual parent.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

/**
 * 弹幕曝光上报
 */
@RegCellAutoExposureBehavior(cellType = 8)
class DanmuAutoExposureBehavior : AutoReportCallback<ListItemHolder> {
    override fun reportExposure(view: View?, e: ListItemHolder?) {
        if (view != null) {
            // Reset comes before the checks, so a null or hidden holder leaves the view cleared.
            ElementReporter.resetParams(view)
            if (e != null) {
                // Hidden holders are not reported.
                if (!e.isVisible) {
                    return
                }
                ElementReporterBuilder()
                    .setElementWithId(view, "em_item_danmu")
                    .setEnableExposure(true)
                    .setClickReportAll(false)
                    .putParams(e.extras)
                    .report()
            }
        }
    }
}
