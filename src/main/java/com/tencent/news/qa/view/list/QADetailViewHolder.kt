/*
 * Binds a Q&A item to a full-screen detail card, using a per-card Mavericks view model and a
 * page-level view model. On bind it sizes the card to the screen height, sends the item to the
 * cell view model, and writes read and approve counts back to the list. render subscribes to page
 * state once and forwards a reduced PageState to the cell view model as an intent. The cell view
 * model's arguments are built from currentData, so it is expected to be first accessed after data
 * is bound.
 */
package com.tencent.news.qa.view.list

import com.tencent.news.framework.list.model.news.NewsListItem
import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.airbnb.mvrx.withState
import com.tencent.news.extension.findChildView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.base.util.logDebug
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.PageState
import com.tencent.news.qa.utils.viewModelKey
import com.tencent.news.qa.view.cell.QaDetailCardView
import com.tencent.news.qa.viewmodel.QaDetailCellViewModel
import com.tencent.news.qa.viewmodel.QaDetailPageViewModel
import com.tencent.news.ui.listitem.QaApproveHelper
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

class QADetailViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view), MavericksPlainView {
    /**
     * Looked up lazily inside itemView; the cell view model's key is also derived from this card.
     */
    val card: QaDetailCardView by lazy { findChildView<QaDetailCardView>(QaColorIds.colorSlot38, itemView) }

    /**
     * Ensures the page-state subscription in render is registered at most once per holder.
     */
    private var rendered = false

    private val viewModel: QaDetailCellViewModel by plainViewModel(
        argsFactory = {
            Bundle().apply {
                // Throws a ClassCastException if currentData is not a QaHeaderCellItem when the
                // view model is first created.
                val item = currentData as QaHeaderCellItem
                putInt("pos", item.position)
                putString("com.tencent_news_detail_chlid", item.channel)

                putString("comment_count", item.item.commentNum)
                putString("share_count", item.item.shareCount)
                putString("comment_id", item.item.commentid)
                // Read synchronously from the page view model's state at the moment the arguments
                // are built.
                putBoolean("detail_type_is_card", withState(pageViewModel) { page -> page.routerInfoState.isCardMode })
            }
        },
        keyFactory = card.viewModelKey()
    )

    private val pageViewModel: QaDetailPageViewModel by plainViewModel()

    override fun render() {
        if (rendered) return
        rendered = true

        // 页面状态变化时同步给卡片
        pageViewModel.onEach(uniqueOnly()) {
            // Only these six fields reach the cell view model.
            val pageState = PageState(
                it.routerInfoState.isCardMode,
                it.isPageMute,
                it.answers.size,
                it.questionState,
                it.scrollState,
                it.showAnswerEntry
            )
            viewModel.emitIntent(QaPageEvent.UpdatePageState(pageState))
        }
    }

    override fun onBindContent(itemData: ListItemHolder) {
        // Expects the adapter to bind only QaHeaderCellItem to this holder.
        val data = itemData as QaHeaderCellItem
        onBindData(data)
    }

    fun onBindData(data: QaHeaderCellItem) {
        logDebug("test_new_qa_detail", "onBindData: ${data.item.id}, position: ${data.position}")
        ViewUtils.setHeightValueLp(card, ScreenUtils2.getScreenHeight(itemView.context))
        // Passes the page view model along so the cell can work with page-level state.
        viewModel.emitIntent(QaPageEvent.BindData(pageViewModel, data.item, data.position, data.channel))

        // 阅读数+点赞数同步给到列表
        ListWriteBackEvent.create(7)
            .putLong(data.item.id, StringUtil.parseLongOrDefault(data.item.readCount, 0))
            .post()
        // Read count was posted first, with unparseable readCount sent as 0; this one carries the
        // approve count keyed by the same item id.
        ListWriteBackEvent.create(64)
            .putLong(data.item.id, QaApproveHelper.getApproveNum(data.item).toLong())
            .post()
    }
}
