/*
 * Reduces a reach-extra-area event into state, copying its reach flag into both the scroll state
 * and the next button's expand flag.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState

/**
 * 更新是否到达额外区域，并同步下一个按钮的展开状态
 */
internal class EmitIntent8Lambda(
    private val oldState: QaCellState,
    private val intent: BaseModel
) : (QaCellState) -> QaCellState {
    override fun invoke(state: QaCellState): QaCellState {
        val nextBtnExpand = (intent as QaPageEvent.NotifyReachExtraArea).reach
        // Both sub-states are copied from the captured old state, not from the incoming one.
        return state.copy(
            scrollState = oldState.scrollState.copy(reachExtraArea = nextBtnExpand),
            actionBarState = oldState.actionBarState.copy(nextBtnExpand = nextBtnExpand)
        )
    }
}
