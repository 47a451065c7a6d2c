/*
 * Reduces a reach-content-area event into state by copying its reach flag into the scroll state.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState
import org.jetbrains.annotations.NotNull

/**
 * 更新是否到达内容区域
 */
internal class EmitIntent9Lambda(
    @NotNull
    private val oldState: QaCellState,
    @NotNull
    private val intent: BaseModel
) : (QaCellState) -> QaCellState {
    @NotNull
    override fun invoke(p1: QaCellState): QaCellState {
        val reachContentArea = (intent as QaPageEvent.NotifyReachContentArea).reach
        // The scroll state is based on the captured old state, while other fields come from the
        // incoming state.
        return p1.copy(
            scrollState = oldState.scrollState.copy(reachContentArea = reachContentArea)
        )
    }
}
