/*
 * Binds a QA bar model to an answer-state button group. onBindContent casts the holder to
 * QABarModel, and bindItem reads a nested Item stored under "module_item". It passes that Item,
 * the model title and the page skin to the button.
 */
package com.tencent.news.qa.event.view.cell.normal

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.base.QaBaseViewIds
import com.tencent.news.qa.base.view.AnswerStateButtonGroup

class QABarViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    /**
     * Looked up lazily, so the view is first searched when a bind with a nested item reaches it.
     */
    private val statusButton: AnswerStateButtonGroup by lazy {
        findChildView(QaBaseViewIds.answerStateButton, view)
    }

    private var moduleItem: Item? = null

    init {
        // Consumes clicks on the bar without further action
        view.setOnClickListener { }
    }

    override fun onBindContent(data: ListItemHolder) {
        bindItem(data as QABarModel)
    }

    fun bindItem(model: QABarModel?) {
        val item = model?.item ?: return
        moduleItem = item.getExtraData("module_item") as? Item
        // Without a nested item, the button keeps whatever it showed from an earlier bind.
        if (moduleItem == null) return
        statusButton.setData(moduleItem!!, model!!.title)
        statusButton.applyTheme(ItemClassifier.getPageSkinRes(model.item))
    }
}
