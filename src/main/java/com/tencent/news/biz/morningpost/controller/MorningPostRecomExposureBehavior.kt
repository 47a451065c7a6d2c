/*
 * Reports exposure for list cells of type 15, registered through the annotation. reportExposure
 * casts its data to a ListItemHolder and hands it to onDataExposure, which tags the view as
 * element "em_more_tag".
 */
package com.tencent.news.biz.morningpost.controller

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback
import com.tencent.news.report.auto.RegCellAutoExposureBehavior

@RegCellAutoExposureBehavior(cellType = 15)
class MorningPostRecomExposureBehavior : AutoReportCallback<Any> {
    override fun reportExposure(view: View?, data: Any?) {
        onDataExposure(view, data as ListItemHolder?)
    }

    fun onDataExposure(view: View?, holder: ListItemHolder?) {
        view ?: return
        // The reset runs before the holder check, so the view's old params are cleared even when
        // no report follows.
        ElementReporter.resetParams(view)
        holder ?: return

        ElementReporter.Builder()
            .setElementWithId(view, "em_more_tag")
            .setEnableExposure(true)
            .setEndExposeAll(false)
            .setUniqueId(holder.stableId.toString())
            .putParams(holder.extras)
            .report()
    }
}
