/*
 * Suspend block whose result is a read-mode event to scroll back to the last read position, keyed
 * by the captured state's answer id.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseState
import com.tencent.news.qa.model.ReadModeEvent
import com.tencent.news.qa.state.QaCellState
import org.jetbrains.annotations.NotNull

/**
 * 滑动到上一次的位置
 */
internal class EmitIntentScrollToLastReadPos(
    @NotNull
    private val state: QaCellState
) : suspend () -> BaseState {
    override suspend fun invoke(): BaseState = ReadModeEvent.ScrollToLastReadPos(state.answer.id)
}
