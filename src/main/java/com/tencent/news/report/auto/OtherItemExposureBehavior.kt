/*
 * Catch-all behavior registered under cell type 99999 that reports em_item_other. It reports only
 * for visible holders that implement OtherCellTypeProvider. The report carries the holder's stable
 * id, its extras and the type of its OtherCellType as other_cell_type, and the view's parameters
 * are reset beforehand.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

@RegCellAutoExposureBehavior(cellType = 99999)
class OtherItemExposureBehavior : AutoReportCallback<ListItemHolder> {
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
        // The property itself is non-null, so null here only means the holder is not an
        // OtherCellTypeProvider. A provider that keeps the default still reports, with
        // OTHER_CELL_TYPE_NONE's type.
        val otherCellType = (holder as? OtherCellTypeProvider)?.otherCellType
        if (otherCellType == null) {
            return
        }
        ElementReporterBuilder()
            .setElementWithId(view, "em_item_other")
            .setEnableExposure(true)
            .setUniqueId(holder.getStableId().toString())
            .putParams(holder.extras)
            .putParam("other_cell_type", otherCellType.type)
            .report()
    }
}
