/*
 * Returns the passed state with reachBottom set from a NotifyReachBottom event's reach flag.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState

internal class ReachBottomScrollUpdate(private val originalState: QaCellState, private val intent: BaseModel) : (QaCellState) -> QaCellState {
    override fun invoke(state: QaCellState): QaCellState {
        // Other scroll fields are taken from originalState, so a newer scroll state passed in is
        // not merged.
        return state.copy(scrollState = originalState.scrollState.copy(reachBottom = (intent as QaPageEvent.NotifyReachBottom).reach))
    }
}
