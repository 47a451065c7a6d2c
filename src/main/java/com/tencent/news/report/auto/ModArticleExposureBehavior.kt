/*
 * Reports cell type 28 through a SimpleExposureReporter for em_mod_article rather than through a
 * builder. Before that it applies the usual guards: a null view returns, the view's parameters are
 * reset, and a null or invisible holder returns. It then passes the holder's item on.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

@RegCellAutoExposureBehavior(cellType = 28)
class ModArticleExposureBehavior : AutoReportCallback<ListItemHolder> {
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
        // A visible holder that is not a NewsListItem ends here with only the reset done and no
        // report.
        if (holder is NewsListItem) {
            SimpleExposureReporter("em_mod_article").reportExposure(view, holder.getItem())
        }
    }
}
