/*
 * Shows up to three image cells, each filled from the module-list entry at the same position. The
 * cells are looked up lazily on first use, and onBindContent gives each cell its entry, a click
 * listener and an exposure report. allowClick returns false, so taps are handled per cell rather
 * than for the whole row.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import com.tencent.news.extension.findChildView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.ui.listitem.view.TopImageView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class TopImageModuleViewHolder(itemView: View) : BaseNewsViewHolder<NewsItemTypeHolder>(itemView) {
    val topImageCells: Array<TopImageView> by lazy {
        arrayOf<TopImageView>(
            findChildView(ListResourceIds.resId2131299416, itemView),
            findChildView(ListResourceIds.resId2131297237, itemView),
            findChildView(ListResourceIds.resId2131301080, itemView)
        )
    }

    override fun allowClick(): Boolean = false

    override fun onBindContent(data: ListItemHolder?) {
        val itemType = data as NewsItemTypeHolder
        // The fixed range 0..2 matches the three cells, and a position without an entry passes a
        // null element to setData, exposure and the click handler.
        for (i in 0..2) {
            topImageCells.getOrNull(i)?.let { cell ->
                val element = itemType.item.moduleItemList?.getOrNull(i)
                cell.setOnClickListener {
                    // The listener captures that position's element, so a tap routes to the entry
                    // bound at the last onBindContent.
                    onCellClick(cell, element, this, it)
                }
                cell.setData(element, dataKey)
                articleExposure.reportExposure(cell, element)
            }
        }
    }

    /**
     * Created on first access and reused for every cell and every later bind.
     */
    private val articleExposure: ListExposureReporter by lazy { ListExposureReporter() }

    companion object {
        private fun onCellClick(
            cell: TopImageView,
            element: Item?,
            holder: TopImageModuleViewHolder,
            view: View
        ) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // The holder's dataKey is passed along with the element when building the route,
            // between the before and after EventCollector calls.
            RouterFacade.requestForItemChannel(cell.context, element, holder.dataKey).start()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

}
