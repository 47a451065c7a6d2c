/*
 * Shows a question title in the tvTitle view for a QuestionModel bound to the list.
 */
package com.tencent.news.qa.event.view.cell.normal

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds

class QuestionViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    val title: TextView by lazy { view.findViewById(ResIds.tvTitle) }

    override fun onBindContent(data: ListItemHolder) {
        bindItem(data as QuestionModel)
    }

    fun bindItem(model: QuestionModel?) {
        val item = model?.item ?: return
        // Prefers tlTitle and falls back to title when tlTitle is null or empty; for example, an
        // empty tlTitle shows item.title.
        title.text = if (item.tlTitle.isNullOrEmpty()) item.title else item.tlTitle
    }
}
