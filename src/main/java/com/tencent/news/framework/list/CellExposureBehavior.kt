/*
 * Reports a vertical-cell exposure for cells of type 27: it clears the view's earlier report
 * params, then reports "em_mod_vert_cell" with the holder's extras only when the holder is
 * visible. A null view or holder does nothing.
 */
package com.tencent.news.framework.list

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback
import com.tencent.news.report.auto.RegCellAutoExposureBehavior

/**
 * 为 cellType 27 的 Cell 上报 "em_mod_vert_cell" 曝光
 */
@RegCellAutoExposureBehavior(cellType = 27)
class CellExposureBehavior : AutoReportCallback<Any> {
    override fun reportExposure(view: View?, data: Any?) {
        // A non-null data must be a ListItemHolder, or this cast throws ClassCastException.
        reportCellExposure(view, data as ListItemHolder?)
    }

    fun reportCellExposure(targetView: View?, listItemModel: ListItemHolder?) {
        if (targetView == null) return

        if (listItemModel == null) return


        // 在曝光时, 清理之前的所有数据
        ElementReporter.resetParams(targetView)

        // The reset above also runs for invisible holders, so those are left with no params and no
        // new exposure.
        if (listItemModel.isVisible) {
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(targetView, "em_mod_vert_cell")
                .setEnableExposure(true)
                .putParams(listItemModel.getExtras())
                .report()
        }
    }
}
