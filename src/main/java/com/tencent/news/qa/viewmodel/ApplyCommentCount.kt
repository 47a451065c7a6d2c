/*
 * Reducer that writes a write-back event's long value into the comment total count as a string.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.qa.state.QaCellState
import kotlin.jvm.functions.Function1

internal class ApplyCommentCount(
    private val outerState: QaCellState,
    private val event: ListWriteBackEvent
) : Function1<QaCellState, QaCellState> {
    override fun invoke(state: QaCellState): QaCellState {
        // The count is built on outerState's commentState, so other comment fields come from that
        // snapshot. A longValue of 12 becomes "12".
        return state.copy(
            commentState = outerState.commentState.copy(totalCount = event.longValue.toString())
        )
    }
}
