/*
 * Shows a horizontally scrolling row of recommended items inside one list cell. Construction finds
 * the row's recycler in the cell view and sets it up once with a horizontal layout manager, a
 * NewsListView adapter and edge spacing. Each bind then passes the model's channel and module item
 * list to that same adapter. Clicks on the whole cell go to EventCollector for reporting.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.findChildView
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.EdgeSpacingDecoration
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.event.EventResIdsA
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class QaEventHeaderRecommendCell(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    /**
     * The cast fails on first access if the found view is not a BaseHorizontalRecyclerView, and
     * because init reads it first, that failure happens during construction.
     */
    val recommendList by lazy { findChildView(EventResIdsA.recommend_list, view) as BaseHorizontalRecyclerView }
    val adapter by lazy { NewsListView() }

    init {
        recommendList.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        recommendList.adapter = adapter
        recommendList.setNeedInterceptHorizontally(true)
        recommendList.addItemDecoration(EdgeSpacingDecoration(
            ResourceIds.item_gap.getDimenPixels(),
            ResourceIds.edge_margin.getDimenPixels(),
            ResourceIds.edge_margin.getDimenPixels(),
        ))
        view.setOnClickListener { reportViewClick(it) }
    }

    /**
     * Binding throws a ClassCastException for any item that is not a TeacherAudioModel.
     */
    override fun onBindContent(item: ListItemHolder) = (item as TeacherAudioModel).bindItem()

    fun TeacherAudioModel.bindItem() {
        adapter.setChannel(channel)
        adapter.addListAndPrepare(item.moduleItemList)
            .reloadItems()
    }

    companion object {

        fun reportViewClick(view: View) {
            // The before-hook is sent ahead of the click itself, in that order.
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
