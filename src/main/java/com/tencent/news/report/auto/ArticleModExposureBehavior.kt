/*
 * Reports cell type 22 under em_article_mod. The report carries a mod_cell_type value read from
 * holders that implement ModCellTypeProvider. The guards match the other behaviors: a null view
 * returns at once, and a null or invisible holder returns after the view's parameters have been
 * reset.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

@RegCellAutoExposureBehavior(cellType = 22)
class ArticleModExposureBehavior : AutoReportCallback<ListItemHolder> {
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
        // A holder that is not a ModCellTypeProvider yields an empty string, so mod_cell_type is
        // still put, with an empty value.
        val modCellType = (holder as? ModCellTypeProvider)?.modCellType.orEmpty()
        // This is the only builder-based behavior in this package that passes false to
        // setEnableExposure; the others pass true.
        ElementReporterBuilder()
            .setElementWithId(view, "em_article_mod")
            .setEnableExposure(false)
            .setClickReportAll(false)
            .putParam("mod_cell_type", modCellType)
            .putParams(holder.extras)
            .report()
    }
}
