/*
 * Reports cell type 19 under em_hot_rank. The report carries the holder's extras and its virtual
 * parent params. The view's parameters are reset before the holder checks, so a null or invisible
 * holder leaves the view reset but unreported. onExposure simply delegates to reportExposure.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

@RegCellAutoExposureBehavior(cellType = 19)
class HotRankExposureBehavior : AutoReportCallback<ListItemHolder> {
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
            .setElementWithId(view, "em_hot_rank")
            .setEnableExposure(true)
            .putParams(holder.extras)
            .setVirtualParent(holder.virtualParentParams)
            .report()
    }
}
