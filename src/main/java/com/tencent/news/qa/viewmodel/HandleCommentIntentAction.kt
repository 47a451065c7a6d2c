/*
 * Handles a show-reply-panel comment event for one answer cell. It may ask the page view model to
 * show the comment layer, then may open the comment detail. The two flags are checked
 * independently, so one event can trigger both, either one, or neither.
 */
package com.tencent.news.qa.viewmodel

import android.content.Context
import com.tencent.news.newarch.data.buildDetailIntent
import com.tencent.news.newarch.data.toComment
import com.tencent.news.newarch.sample.CommentEvent
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.state.QaCellState

internal class HandleCommentIntentAction(
    private val intent: CommentEvent.ShowReplyPanel,
    private val pageViewModel: QaDetailPageViewModel,
    private val viewModel: QaDetailCellViewModel,
    private val state: QaCellState,
    private val context: Context?,
) {
    suspend operator fun invoke() {
        if (intent.toReplyPanel) {
            // The layer's item comes from awaiting the cell's current state, while the detail
            // intent uses the state captured at construction. The comment and detail intent are
            // null when the event has no comment entity.
            pageViewModel.emitIntent(
                QaIntent.ShowCommentLayer(
                    item = viewModel.awaitState().answer,
                    comment = intent.commentEntity?.let { it.toComment() },
                    isJumpReply = true,
                    detailIntent = intent.commentEntity?.let {
                        it.buildDetailIntent(
                            state.answer,
                            state.channel
                        )
                    },
                    shareAction = HandleCommentViewClick(viewModel, pageViewModel)
                )
            )
        }
        // Runs after the layer request has been emitted, whether or not toReplyPanel was set.
        if (intent.needReply) {
            viewModel.openCommentDetail(context, intent.commentEntity)
        }
    }
}
