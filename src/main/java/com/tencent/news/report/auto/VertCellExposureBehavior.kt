/*
 * Reports cell type 27 under em_mod_vert_cell, with exposure on and click report all off.
 * onExposure forwards to reportExposure, which resets the view's parameters and then reports only
 * for a non-null, visible holder.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

@RegCellAutoExposureBehavior(cellType = 27)
class VertCellExposureBehavior : AutoReportCallback<ListItemHolder> {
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
        // Every report gets the fixed article_ptype 493, which is put before the holder's extras.
        ElementReporterBuilder()
            .setElementWithId(view, "em_mod_vert_cell")
            .setEnableExposure(true)
            .setClickReportAll(false)
            .putParam("article_ptype", 493)
            .putParams(holder.extras)
            .report()
    }
}
