/*
 * Reports cell type 1 by handing a visible NewsListItem's item to a new ListExposureReporter.
 * Before that it resets the view's parameters. A null view, a null or invisible holder, or a
 * holder of any other type ends the call without a report.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

@RegCellAutoExposureBehavior(cellType = 1)
class NewsItemExposureBehavior : AutoReportCallback<ListItemHolder> {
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
        if (holder is NewsListItem) {
            // A fresh ListExposureReporter is created on every call. No reporter state is kept
            // between exposures.
            ListExposureReporter().reportExposure(view, holder.getItem())
        }
    }
}
