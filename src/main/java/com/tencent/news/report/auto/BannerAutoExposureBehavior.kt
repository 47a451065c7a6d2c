/*
 * Reports exposure of a banner module cell, registered under cellType 6. After clearing the view's
 * params, it marks the view as a banner element, using the holder's stableId as the unique id and
 * its extras as params.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

/**
 * banner曝光上报
 */
@RegCellAutoExposureBehavior(cellType = 6)
class BannerAutoExposureBehavior : AutoReportCallback<ListItemHolder> {
    override fun reportExposure(view: View?, e: ListItemHolder?) {
        if (view != null) {
            // Cleared first, so the view keeps no old params even when the holder is null or
            // hidden.
            ElementReporter.resetParams(view)
            if (e != null) {
                // Hidden holders stop here and are not reported.
                if (!e.isVisible) return
                ElementReporterBuilder()
                    .setElementWithId(view, "em_item_banner_module")
                    .setEnableExposure(true)
                    .setUniqueId("${e.stableId}")
                    .putParams(e.extras)
                    .report()
            }
        }
    }
}
