/*
 * Reducer that stores a write-back event's long value as the share count.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.qa.state.QaCellState
import kotlin.jvm.functions.Function1

internal class ApplyShareCount(
    private val event: ListWriteBackEvent
) : Function1<QaCellState, QaCellState> {
    override fun invoke(state: QaCellState): QaCellState {
        // This also mutates the shared answer Item, so the new count persists outside the copied
        // state; 5 becomes "5".
        state.answer.shareCount = "" + event.longValue
        return state.copy(shareCount = state.answer.shareCount)
    }
}
