/*
 * Reports cell type 25 through a SimpleExposureReporter for em_mod_article_title. It does so only
 * for visible NewsListItem holders, and it resets the view's parameters first. Its deprecation
 * message points to NewsModAutoExposureBehavior. The flow is identical to
 * ModArticleExposureBehavior except for the element id.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

@RegCellAutoExposureBehavior(cellType = 25)
@Deprecated(message = "use NewsModAutoExposureBehavior")
class ModArticleTitleExposureBehavior : AutoReportCallback<ListItemHolder> {
    companion object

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
        // Only NewsListItem holders supply getItem() here. For any other holder type nothing is
        // reported.
        if (holder is NewsListItem) {
            SimpleExposureReporter("em_mod_article_title").reportExposure(view, holder.getItem())
        }
    }
}
