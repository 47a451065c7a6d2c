/*
 * Handles a list write-back event for a cell by routing its code to the matching reducer. Events
 * for another answer and unlisted codes are ignored.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.utils.text.StringUtil

//处理回写
internal class ListWriteBackHandler(
    private val event: ListWriteBackEvent,
    private val viewModel: QaDetailCellViewModel
) : Function1<QaCellState, Unit> {
    override fun invoke(state: QaCellState) {
        // Ids that are equal or both empty count as a match.
        if (!StringUtil.isSameOrBothEmpty(state.answer.id, event.key)) {
            return
        }
        when (event.code) {
            6 -> viewModel.updateState { ApplyCommentCount(state, event).invoke(it) }
            11 -> viewModel.updateState { ApplyShareCount(event).invoke(it) }
            64 -> {
                // The count is stored before the update so ApplyApproveState reads it back from
                // the use case. toInt keeps only the low 32 bits of longValue.
                viewModel.getApproveUseCase().setApproveNum(state.answer, event.longValue.toInt())
                viewModel.updateState(ApplyApproveState(state, event, viewModel))
            }
        }
    }
}
