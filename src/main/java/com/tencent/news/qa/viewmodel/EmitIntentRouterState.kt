/*
 * Reducer that sets pageJumpAction to 0 after the first cell has taken the pending jump.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.state.QaPageState

internal class EmitIntentRouterState(
    private val pageState: QaPageState
) : (QaPageState) -> QaPageState {
    override fun invoke(state: QaPageState): QaPageState {
        // Router state is copied from the captured pageState, not the incoming one.
        return state.copy(
            routerInfoState = pageState.routerInfoState.copy(
                pageJumpAction = 0
            )
        )
    }
}
