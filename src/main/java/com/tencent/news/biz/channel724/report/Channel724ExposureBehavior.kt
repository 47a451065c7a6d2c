/*
 * Reports an interest-tag exposure for cells of type 17: the auto-report callback treats its data
 * as a list item holder and, for a visible item, reports the view with the item's extras as
 * params.
 */
package com.tencent.news.biz.channel724.report

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback
import com.tencent.news.report.auto.RegCellAutoExposureBehavior

@RegCellAutoExposureBehavior(cellType = 17)
class Channel724ExposureBehavior : AutoReportCallback<Any> {

    fun reportInterestExposure(view: View?, item: ListItemHolder?) {
        if (view != null) {
            // Runs before the null and visibility checks, so it happens for every non-null view.
            ElementReporter.resetParams(view)
            if (item != null) {
                if (!item.isVisible) {
                    return
                }
                ElementReporter.Builder().setElementWithId(view, "em_tag_interest").setEnableExposure(true)
                    .setClickReportAll(true).putParams(item.getExtras()).report()
            }
        }
    }

    override fun reportExposure(view: View?, data: Any?) {
        // A null data passes through as null; non-null data of another type makes this cast throw.
        reportInterestExposure(view, data as ListItemHolder?)
    }
}
