/*
 * Binds an answer cell: the model is cast to QAAnswerBarModel, its item is taken, and the answer
 * view, looked up once on first use, gets that item with the model's title and position.
 */
package com.tencent.news.qa.event.view.cell.normal

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.extension.findChildView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.event.EventViewIds
import com.tencent.news.qa.event.view.cell.QaAnswerItemView

class AnswerViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    private val answerArea by lazy {
        findChildView<QaAnswerItemView>(EventViewIds.answerArea, view)
    }
    override fun onBindContent(model: ListItemHolder) {
        bindCell(model as QAAnswerBarModel)
    }

    fun bindItem(item: Item) {
        // Title and position are read from currentData, so it must also be a QAAnswerBarModel or
        // the cast throws.
        getAnswerView().bindAnswer(item, (currentData as QAAnswerBarModel).title, (currentData as QAAnswerBarModel).position)
    }

    fun getAnswerView(): QaAnswerItemView {
        return answerArea
    }

    open fun bindCell(model: QAAnswerBarModel?) {
        // A null model or null item returns without touching the answer view.
        val item = model?.item ?: return
        bindItem(item)
    }
}
