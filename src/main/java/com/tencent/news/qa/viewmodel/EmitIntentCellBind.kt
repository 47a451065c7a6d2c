/*
 * When the first cell binds, hands the pending page-jump action to the intent's callback and then
 * asks the view model to reset it to 0.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.state.QaPageState

internal class EmitIntentCellBind(
    private val intent: BaseModel,
    private val viewModel: QaDetailPageViewModel
) : (QaPageState) -> Unit {
    override fun invoke(state: QaPageState) {
        intent as QaIntent.OnCellDataBind
        // Binds at other positions do nothing.
        if (intent.position == 0) {
            // Once the reset applies, later binds at position 0 receive 0.
            intent.action(state.routerInfoState.pageJumpAction)
            // 清理action
            viewModel.updateState(EmitIntentRouterState(state))
        }
    }
}
