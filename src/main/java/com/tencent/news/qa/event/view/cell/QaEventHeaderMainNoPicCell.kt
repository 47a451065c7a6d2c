/*
 * A list view holder that reports every click to EventCollector, first as before-click and then as
 * clicked. On bind, it casts the holder to TeacherVideoModel and passes its item and channel to
 * the lazily found core view.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.extension.findChildView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.event.EventResIdsA
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class QaEventHeaderMainNoPicCell(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    val coreView by lazy { findChildView<QaEventHeaderCellCoreView>(EventResIdsA.resId27, view) }
    init {
        view.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
    }
    override fun onBindContent(e: ListItemHolder) {
        // The cast throws ClassCastException if a holder of any other type is bound to this cell.
        bindHeaderData(e as TeacherVideoModel)
    }
    fun bindHeaderData(f: TeacherVideoModel){
        coreView.bindData(f.item,f.channel)
    }
}
