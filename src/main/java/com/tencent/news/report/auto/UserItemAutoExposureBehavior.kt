/*
 * Reports exposure of a user cell, registered under cellType 4. It tags a visible holder's view
 * with its extras and uses the stableId as the unique id.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

/**
 * 用户item曝光上报
 */
@RegCellAutoExposureBehavior(cellType = 4)
class UserItemAutoExposureBehavior : AutoReportCallback<ListItemHolder> {
    override fun reportExposure(view: View?, e: ListItemHolder?) {
        if (view != null) {
            // Reset precedes the checks, so a null or hidden holder leaves the view with no
            // params.
            ElementReporter.resetParams(view)
            if (e != null) {
                if (!e.isVisible) {
                    return
                }
                // The unique id is the stableId as text, e.g. stableId 42 gives "42".
                ElementReporterBuilder()
                    .setElementWithId(view, "em_item_user")
                    .setEnableExposure(true)
                    .setUniqueId("${e.stableId}")
                    .putParams(e.extras)
                    .report()
            }
        }
    }
}
