/*
 * Reports cell type 26 under em_remind_bar. The report is keyed by the holder's stable id and
 * carries the holder's extras. The view's parameters are reset for any non-null view, and the
 * report itself needs a non-null, visible holder. onExposure only delegates to reportExposure.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

@RegCellAutoExposureBehavior(cellType = 26)
class RemindBarExposureBehavior : AutoReportCallback<ListItemHolder> {
    fun onExposure(view: View?, holder: ListItemHolder?) {
        reportExposure(view, holder)
    }

    override fun reportExposure(view: View?, holder: ListItemHolder?) {
        if (view == null) {
            return
        }
        ElementReporter.resetParams(view)
        if (holder == null) {
            return
        }
        if (!holder.isVisible) {
            return
        }
        // The unique id comes from getStableId().toString(), the same scheme the banner and
        // other-item behaviors use.
        ElementReporterBuilder()
            .setElementWithId(view, "em_remind_bar")
            .setEnableExposure(true)
            .setUniqueId(holder.getStableId().toString())
            .putParams(holder.extras)
            .report()
    }
}
