/*
 * Builds a reducer that refreshes a cell's approve state after a write-back event. It takes the
 * approve count from the view model's approve use case.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.ui.listitem.QaApproveHelper

internal class ApplyApproveState(
    private val outerState: QaCellState,
    private val event: ListWriteBackEvent,
    private val viewModel: QaDetailCellViewModel
) : Function1<QaCellState, QaCellState> {
    override fun invoke(state: QaCellState): QaCellState {
        // The base agreeState comes from outerState, not from the incoming state. Approved is true
        // only when both the helper check and the event flag hold.
        return state.copy(
            agreeState = outerState.agreeState.copy(
                approved = QaApproveHelper.isQaItem(outerState.answer.id) && event.isEnabled,
                approveCount = viewModel.getApproveUseCase().getApproveNum(outerState.answer)
            )
        )
    }
}
