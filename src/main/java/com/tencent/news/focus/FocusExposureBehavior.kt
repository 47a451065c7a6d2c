/*
 * Reports exposure for list cells of type 13 through ElementReporter. It tags the view with a
 * fixed element id, the item's stable id and the item's extras.
 */
package com.tencent.news.focus

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback
import com.tencent.news.report.auto.RegCellAutoExposureBehavior

@RegCellAutoExposureBehavior(cellType = 13)
class FocusExposureBehavior : AutoReportCallback<ListItemHolder> {
    fun onAutoReport(view: View?, data: Any?) {
        // The cast is unchecked, so a value that is not a ListItemHolder throws
        // ClassCastException.
        reportExposure(view, data as ListItemHolder?)
    }

    override fun reportExposure(view: View?, data: ListItemHolder?) {
        if (view != null) {
            // Params are reset before any data check. A null or invisible item therefore still
            // clears what the view carried from an earlier report, and nothing new is reported.
            ElementReporter.resetParams(view)
            if (data != null) {
                if (!data.isVisible()) {
                    return
                }
                ElementReporterBuilder()
                    .setElementWithId(view, "em_user_rec")
                    .setEnableExposure(false)
                    .setUniqueId(data.getStableId().toString())
                    .putParams(data.getExtras())
                    .report()
            }
        }
    }
}
