/*
 * Reducer that applies a favor event to the collect state. Collected follows the event, and the
 * displayed count text comes from the favor use case.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.state.QaCellState
import com.tencent.news.ui.favorite.favor.FavorEvent
import com.tencent.news.usecase.FavorUseCase

internal class ApplyFavorState(
    private val outerState: QaCellState,
    private val viewModel: QaDetailCellViewModel,
    private val event: FavorEvent
) : Function1<QaCellState, QaCellState> {
    override fun invoke(state: QaCellState): QaCellState {
        // buildFavorText receives the answer id, its stored collectCount and the event's favor
        // flag. Other collect fields are taken from outerState.
        return state.copy(
            collectState = outerState.collectState.copy(
                collectCount = viewModel.favorUseCase.buildFavorText(
                    outerState.answer.id, outerState.answer.collectCount, event.isFavor
                ),
                collected = event.isFavor
            )
        )
    }
}
