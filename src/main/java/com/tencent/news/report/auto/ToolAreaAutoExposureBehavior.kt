/*
 * Reports the tool area cell, registered under cellType 18. For a visible holder, it tags the view
 * with the holder's extras, its stableId as the unique id and its virtual parent.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

/**
 * 工具区曝光上报
 */
@RegCellAutoExposureBehavior(cellType = 18)
class ToolAreaAutoExposureBehavior : AutoReportCallback<ListItemHolder> {
    override fun reportExposure(view: View?, e: ListItemHolder?) {
        if (view != null) {
            // Cleared first, so a null or hidden holder leaves the view without params.
            ElementReporter.resetParams(view)
            if (e != null) {
                if (!e.isVisible) {
                    return
                }
                // Exposure is switched off here, unlike the other cell behaviors, while the
                // element id, params, unique id and parent are still attached.
                ElementReporterBuilder()
                    .setElementWithId(view, "em_tool_area")
                    .setEnableExposure(false)
                    .putParams(e.extras)
                    .setUniqueId("${e.stableId}")
                    .setVirtualParent(e.virtualParentParams)
                    .report()
            }
        }
    }
}
