/*
 * Reports cell type 5 under em_item_banner once the view is non-null and the holder is non-null
 * and visible. onExposure forwards to reportExposure. That method resets the view's parameters
 * before checking the holder, then tags the report with the holder's stable id and extras.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

@RegCellAutoExposureBehavior(cellType = 5)
class BannerExposureBehavior : AutoReportCallback<ListItemHolder> {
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
        // The unique id is the string form of getStableId(), so two holders with the same stable
        // id report the same id.
        ElementReporterBuilder()
            .setElementWithId(view, "em_item_banner")
            .setEnableExposure(true)
            .setUniqueId(holder.getStableId().toString())
            .putParams(holder.extras)
            .report()
    }
}
