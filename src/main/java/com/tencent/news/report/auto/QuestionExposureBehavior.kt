/*
 * Reports cell type 23 under em_mod_question, with exposure on and click report all off.
 * onExposure forwards to reportExposure, which returns for a null view. Otherwise it resets the
 * view's parameters and then reports only when the holder is non-null and visible, adding the
 * holder's extras.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

@RegCellAutoExposureBehavior(cellType = 23)
class QuestionExposureBehavior : AutoReportCallback<ListItemHolder> {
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
        ElementReporterBuilder()
            .setElementWithId(view, "em_mod_question")
            .setEnableExposure(true)
            .setClickReportAll(false)
            .putParams(holder.extras)
            .report()
    }
}
