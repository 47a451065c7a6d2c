/*
 * Binds quick QA list rows. On content binding, the holder is cast to QuickQaItemModel, and its
 * item, the operator's current item and its title are handed to a QuickQaView found inside the
 * row.
 */
package com.tencent.news.qa.quick.view

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.extension.findChildView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.quick.QuickQaIds
import com.tencent.news.ui.listitem.ListItemOperator
import com.tencent.qqlive.module.videoreport.collect.EventCollector

internal class QuickQaCell(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    /**
     * The child view is looked up once, on first access, and reused on every later bind.
     */
    val quickQaView: QuickQaView by lazy {
        findChildView<QuickQaView>(QuickQaIds.quickQaView, view)
    }

    fun bindQaItem(model: QuickQaItemModel) {

        // The cell itself has no click action; the click is only reported
        itemView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }

        // A null title becomes an empty string, and the current item is null when itemLogic is not
        // a ListItemOperator.
        quickQaView.setData(
            model.item,
            (itemLogic as? ListItemOperator)?.currentItem,
            model.title ?: ""
        )
    }

    override fun onBindContent(holder: ListItemHolder) {
        // Any holder that is not a QuickQaItemModel makes this cast throw.
        bindQaItem(holder as QuickQaItemModel)
    }
}
