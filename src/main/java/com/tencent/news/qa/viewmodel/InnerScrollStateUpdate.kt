/*
 * Returns the passed state with its scroll state's state field set from an InnerScrollStateChanged
 * event.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState

internal class InnerScrollStateUpdate(private val originalState: QaCellState, private val intent: BaseModel) : (QaCellState) -> QaCellState {
    override fun invoke(state: QaCellState): QaCellState {
        // Scroll fields other than state come from originalState, not from the passed state.
        return state.copy(
                scrollState = originalState.scrollState.copy(state = (intent as QaPageEvent.InnerScrollStateChanged).newState)
        )
    }
}
