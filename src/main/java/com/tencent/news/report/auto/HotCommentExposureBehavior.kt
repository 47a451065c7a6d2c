/*
 * Reports cell type 21 under em_hot_cmt, with exposure enabled and click report all turned off.
 * onExposure forwards to reportExposure, which resets the view's parameters once the view is
 * non-null. It then reports only for a non-null, visible holder and attaches that holder's extras.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

@RegCellAutoExposureBehavior(cellType = 21)
class HotCommentExposureBehavior : AutoReportCallback<ListItemHolder> {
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
        ElementReporterBuilder()
            .setElementWithId(view, "em_hot_cmt")
            .setEnableExposure(true)
            .setClickReportAll(false)
            .putParams(holder.extras)
            .report()
    }
}
