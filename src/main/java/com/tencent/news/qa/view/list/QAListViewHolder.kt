/*
 * Binds a question-and-answer body cell into a list row. The card view is found lazily. Each card
 * gets a cell view model whose creation arguments come from the bound item. On bind, the holder
 * sends that cell model a BindData intent that carries the page view model. It then posts two list
 * write-back events keyed by the item id. render is left empty.
 */
package com.tencent.news.qa.view.list

import com.tencent.news.framework.list.model.news.NewsListItem
import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.tencent.news.extension.findChildView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.utils.viewModelKey
import com.tencent.news.qa.view.cell.QaListCardView
import com.tencent.news.qa.viewmodel.QaDetailCellViewModel
import com.tencent.news.qa.viewmodel.QaDetailPageViewModel
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.ui.listitem.QaApproveHelper
import com.tencent.news.utils.text.StringUtil

class QAListViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view), MavericksPlainView {
    private val cardView: QaListCardView by lazy { findChildView(QaColorIds.colorSlot44, view) as QaListCardView }

    // Each card gets its own cell view model, keyed by the card and seeded from the bound item
    val detailCellViewModel: QaDetailCellViewModel by plainViewModel(
        argsFactory = {
            Bundle().also {
                // The cast needs the holder's current data to already be a QaBodyCellItem when
                // detailCellViewModel is first read, since this factory reads currentData.
                val bodyCell = currentData as QaBodyCellItem
                it.putInt("pos", bodyCell.position)
                it.putString("com.tencent_news_detail_chlid", bodyCell.title)
                it.putString("comment_count", bodyCell.item.commentNum)
                it.putString("share_count", bodyCell.item.shareCount)
                it.putString("comment_id", bodyCell.item.commentid)
            }
        },
        keyFactory = cardView.viewModelKey()
    )

    val pageViewModel: QaDetailPageViewModel by plainViewModel()

    override fun onBindContent(itemHolder: ListItemHolder?) {
        // Any other ListItemHolder type here throws ClassCastException.
        bindCell(itemHolder as QaBodyCellItem)
    }

    fun bindCell(item: QaBodyCellItem) {
        detailCellViewModel.emitIntent(QaPageEvent.BindData(pageViewModel, item.item, item.position, item.title))
        // A missing or non-numeric readCount is posted as 0, while "120" becomes 120L.
        ListWriteBackEvent.create(7).putLong(item.item.id, StringUtil.parseLongOrDefault(item.item.readCount, 0L)).post()
        ListWriteBackEvent.create(64).putValue(item.item.id, QaApproveHelper.getApproveNum(item.item)).post()
    }

    /**
     * Overriding render is required by MavericksPlainView, but nothing is drawn here.
     */
    override fun render() {
    }
}
