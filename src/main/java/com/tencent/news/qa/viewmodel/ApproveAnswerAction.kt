/*
 * Action that toggles approval of a cell's answer through the helper's login-then-act flow,
 * passing the view, the answer id and the current count.
 */
package com.tencent.news.qa.viewmodel

import android.view.View
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.ui.listitem.QaApproveHelper

/**
 * 点赞回答
 */
internal class ApproveAnswerAction(private val view: View) : Function1<QaCellState, Unit> {
    override fun invoke(state: QaCellState) {
        // If the answer is already approved, the tap withdraws approval; otherwise it approves.
        if (state.agreeState.approved) {
            QaApproveHelper.showLoginThenDisapprove(view, state.answer.id, state.agreeState.approveCount)
        } else {
            QaApproveHelper.showLoginThenApprove(view, state.answer.id, state.agreeState.approveCount, null)
        }
    }
}
