/*
 * Rebuilds a cell state from its answer item. It clears simpleNews and remote comment config, and
 * recomputes the agree, collect, scroll and comment sub-states from the item and the view model's
 * use cases. Only the comment fetch limit is taken from the initial state, so a reset keeps that
 * limit.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.state.AgreeState
import com.tencent.news.qa.state.CellScrollState
import com.tencent.news.qa.state.CollectState
import com.tencent.news.qa.state.CommentState
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.ui.listitem.QaApproveHelper

internal class ResetCellStateLambda(
    private val viewModel: QaDetailCellViewModel,
    private val initialState: QaCellState,
) : (QaCellState) -> QaCellState {
    override fun invoke(state: QaCellState): QaCellState {
        val item = state.answer
        // Favorite status is read twice, once for the count text and once for the collected flag.
        // The approved flag comes from the item id, and the count comes from the agree use case.
        // needAnim is false so the reset does not animate.
        return state.copy(
            simpleNews = null,
            agreeState = AgreeState(
                needAnim = false,
                approved = QaApproveHelper.isQaItem(item.id),
                approveCount = viewModel.agreeUseCase.getApproveNum(item)
            ),
            collectState = CollectState(
                collectCount = viewModel.favorUseCase.buildFavorText(
                    item.id,
                    item.collectCount,
                    SuperButtonOperator.isFavorite(item)
                ),
                collected = SuperButtonOperator.isFavorite(item)
            ),
            scrollState = CellScrollState(),
            commentState = CommentState(
                commentId = item.commentid,
                totalCount = item.commentNum,
                fetchCommentLimit = initialState.commentState.fetchCommentLimit,
                remoteCommentConfig = null,
            )
        )
    }
}
