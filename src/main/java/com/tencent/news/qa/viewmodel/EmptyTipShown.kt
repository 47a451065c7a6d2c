/*
 * Returns a copy of the cell state with emptyTip set true and other fields kept.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.state.QaCellState

internal object EmptyTipShown : (QaCellState) -> QaCellState {
    override fun invoke(state: QaCellState): QaCellState {
        return state.copy(emptyTip = true)
    }
}
