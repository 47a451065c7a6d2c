/*
 * Reducer that stores the new global list scroll state from a NotifyGlobalListScrollStateChanged
 * intent.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.state.QaPageState

internal class EmitIntentScrollState(
    private val pageState: QaPageState,
    private val intent: BaseModel
) : (QaPageState) -> QaPageState {
    override fun invoke(state: QaPageState): QaPageState {
        // Copies scrollState from the captured pageState rather than the incoming state. Only
        // globalListScrollState takes the new value, and the other scroll fields keep their
        // captured values.
        return state.copy(
            scrollState = pageState.scrollState.copy(
                globalListScrollState = (intent as QaIntent.NotifyGlobalListScrollStateChanged).newState
            ),
        )
    }
}
