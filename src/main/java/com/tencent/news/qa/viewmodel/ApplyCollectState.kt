/*
 * Reducer that copies the collect state captured in outerState and forces collected to false.
 * Other collect fields keep outerState's values.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.state.QaCellState
import kotlin.jvm.functions.Function1

internal class ApplyCollectState(
    private val outerState: QaCellState
) : Function1<QaCellState, QaCellState> {
    override fun invoke(state: QaCellState): QaCellState {
        return state.copy(collectState = outerState.collectState.copy(collected = false))
    }
}
