/*
 * Binds a list cell that shows a horizontally scrolling row of teacher items taken from the bound
 * item's moduleItemList. The init block sets up the row once per holder: a horizontal layout, edge
 * spacing, and a NewsListView adapter that later binds reuse. Each onBindContent casts the data to
 * TeacherLiveModel and refills that adapter with the channel and the items.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.EdgeSpacingDecoration
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.event.EventViewIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class QaEventHeaderTeacherCell(itemView: View) : BaseNewsViewHolder<NewsListItem>(itemView) {

    /**
     * The first access happens in init, so the view lookup runs once per holder.
     */
    private val teacherList: BaseHorizontalRecyclerView by lazy {
        findChildView(EventViewIds.teacherList, itemView)
    }

    private val adapter: NewsListView by lazy {
        NewsListView()
    }

    init {
        teacherList.layoutManager = LinearLayoutManager(
            itemView.context,
            LinearLayoutManager.HORIZONTAL,
            false,
        )
        teacherList.setNeedInterceptHorizontally(true)
        teacherList.addItemDecoration(
            EdgeSpacingDecoration(
                getDimenPixels(ResourceIds.horizontalSpacing),
                0,
                getDimenPixels(ResourceIds.horizontalSpacing),
            ),
        )
        teacherList.adapter = adapter

        // A click on the cell is only reported to EventCollector, which leads to no navigation.
        itemView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    override fun onBindContent(data: ListItemHolder) {
        // Throws ClassCastException if the bound holder is not a TeacherLiveModel.
        renderTeachers(data as TeacherLiveModel)
    }

    private fun renderTeachers(data: TeacherLiveModel) {
        adapter.setChannel(data.channel)
        // Each teacher item carries the header's page article
        adapter.addListAndPrepare(data.item.moduleItemList?.onEach {
            ItemClassifier.setPageArticleItem(it, ItemClassifier.getPageArticleItem(data.item))
        }).reloadItems()
    }
}
