/*
 * Reports exposure of an article cell, registered under cellType 7 so AutoExposureBehaviorRegistry
 * picks it when a holder's maxCount is 7. It first clears the view's earlier report params, then
 * tags the view as an article element carrying the holder's extras and virtual parent.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

/**
 * 文章item曝光上报
 */
@RegCellAutoExposureBehavior(cellType = 7)
class ArticleItemAutoExposureBehavior : AutoReportCallback<ListItemHolder> {
    /**
     * Unlike the other cells, no unique id is set; the article is tied to its holder's
     * virtualParentParams as virtual parent.
     */
    override fun reportExposure(view: View?, e: ListItemHolder?) {
        if (view != null) {
            // Reset runs before the null and visibility checks, so a view whose holder is null or
            // hidden ends with no leftover params.
            ElementReporter.resetParams(view)
            if (e != null) {
                // Hidden holders return here and are not reported.
                if (!e.isVisible) {
                    return
                }
                ElementReporterBuilder()
                    .setElementWithId(view, "em_item_article")
                    .setEnableExposure(true)
                    .putParams(e.extras)
                    .setVirtualParent(e.virtualParentParams)
                    .report()
            }
        }
    }
}
