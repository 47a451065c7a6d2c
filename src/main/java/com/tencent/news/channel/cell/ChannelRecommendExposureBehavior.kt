/*
 * Reports exposure of cells with cellType 12 as element em_rank_guide_bar. reportExposure clears
 * params left on the reused view, then reports only for a non-null, visible holder. The report
 * uses the holder's stableId as unique id, its extras as params, and click reporting off.
 */
package com.tencent.news.channel.cell

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback
import com.tencent.news.report.auto.RegCellAutoExposureBehavior

@RegCellAutoExposureBehavior(cellType = 12)
class ChannelRecommendExposureBehavior : AutoReportCallback<ListItemHolder> {
    override fun reportExposure(view: View?, holder: ListItemHolder?) {
        view?.let {
            //复用重置
            ElementReporter.resetParams(it)
            holder?.also { holder ->
                if (!holder.isVisible) return
                ElementReporter.Builder()
                    .setElementId(it, "em_rank_guide_bar")
                    .setReportClick(false)
                    .setUniqueId(holder.stableId.toString())
                    .putParams(holder.extras)
                    .report()
            }
        }
    }

    fun onExposure(subView: View?, extra: Any?) {
        // The cast throws if extra is non-null and not a ListItemHolder.
        reportExposure(subView, extra as ListItemHolder?)
    }
}
