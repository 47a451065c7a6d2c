/*
 * Reports an exposure for list cells registered under cell type 9, using the element id
 * em_item_article. onExposure only forwards to reportExposure. That method resets the view's
 * reporter parameters, then builds a report only when the holder is non-null and visible,
 * attaching the holder's virtual parent params and extras.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

@RegCellAutoExposureBehavior(cellType = 9)
class ArticleItemExposureBehavior : AutoReportCallback<ListItemHolder> {
    fun onExposure(view: View?, holder: ListItemHolder?) {
        reportExposure(view, holder)
    }

    override fun reportExposure(view: View?, holder: ListItemHolder?) {
        if (view == null) {
            return
        }
        // This reset runs before the holder checks, so it still happens when a null or hidden
        // holder stops the report. A null view returns before any reset.
        ElementReporter.resetParams(view)
        if (holder == null) {
            return
        }
        if (!holder.isVisible) {
            return
        }
        ElementReporterBuilder()
            .setElementWithId(view, "em_item_article")
            .setEnableExposure(true)
            .setVirtualParent(holder.virtualParentParams)
            .putParams(holder.extras)
            .report()
    }
}
