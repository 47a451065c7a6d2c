/*
 * Binds a QaAnswerItem to a CommentCellView through a CommentCellViewModel, whose callback writes
 * each new entity back into the view. Binding either reuses a CommentEntity stored in the item's
 * extra data or builds one from the item's first comment. Events raised by the view go to the list
 * host first, and reach the view model only when no host accepts them.
 */
package com.tencent.news.newarch.cell

import android.view.View
import com.tencent.news.data.isCommentBottomLine
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.data.toCommentEntity
import com.tencent.news.newarch.sample.CommentEvent
import com.tencent.news.newarch.view.CommentCellView
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.utils.text.StringUtil
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class CommentCellViewHolder(view: View) : BaseNewsViewHolder<QaAnswerItem>(view) {

    /**
     * The cast throws ClassCastException if the holder's root view is not a CommentCellView.
     */
    private val commentCellView by lazy { view as CommentCellView }

    private val viewModel: CommentCellViewModel by lazy {
        CommentCellViewModel(context) { entity ->
            commentCellView.commentEntity = entity
        }
    }

    init {
        // A QaPubEntryClick event is also passed on to the host and the view model after the click
        // is fired.
        commentCellView.effectProcessor = {
            if (it is CommentEvent.QaPubEntryClick) {
                // This runs the click listener set in bindCellData, so the click is reported.
                view.performClick()
            }
            // Events not consumed by the list host are handled by the view model
            if ((itemLogic as? ListItemHost)?.canHandleRequest(it).isNotTrue) {
                viewModel.handleEvent(it)
            }
        }
    }

    override fun onBindContent(holder: ListItemHolder?) = bindCellData(holder as QaAnswerItem)

    fun bindCellData(answerItem: QaAnswerItem) {
        // The listener is set again on every bind, and it only reports the click.
        itemView.setOnClickListener {
            it.reportViewClick()
        }
        // A ready-made entity in the extra data wins, and no entity is built from the comment.
        val entity = answerItem.item?.getExtraData("comment_entity_item")
        if (entity is CommentEntity) {
            viewModel.entity = entity
            viewModel.sourceId = answerItem.title
            return
        }
        // With no comment the view model keeps whatever entity it already had.
        val comment = answerItem.item?.commentItem?.firstOrNull() ?: return
        comment.item = answerItem.item.getRelation().item
        comment.commentContentType = "origin"
        // With articleID "a1", hotEvent cmsId "X" and relation id "x", the ids match ignoring
        // case, so the button is hidden.
        val showSimilarQuestion = !StringUtil.isEmpty(comment.articleID) &&
            (answerItem.item.hotEvent == null ||
                !StringUtil.isSameIgnoreCase(
                    answerItem.item.hotEvent?.cmsId,
                    answerItem.item.getRelation().item?.id
                ))
        // A forced expand allows 50 content lines, and otherwise 4.
        val newEntity = comment.toCommentEntity().copy(
            showMoreBtn = true,
            contentMaxShowLines = if (comment.forceExpand) 50 else 4,
            item = answerItem.item.getRelation().item,
            showGotoArticleBtn = showSimilarQuestion,
            showBottomLine = answerItem.item?.isCommentBottomLine().isTrue
        )
        viewModel.entity = newEntity
        viewModel.sourceId = answerItem.title
    }

    companion object {

        /**
         * Both collector calls run in this order on every click.
         */
        private fun View.reportViewClick() {
            EventCollector.getInstance().onViewClickedBefore(this)
            EventCollector.getInstance().onViewClicked(this)
        }
    }
}
