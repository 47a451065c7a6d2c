/*
 * Handles a favor event for a cell. A cancel event clears collected, and an event whose item id
 * equals the answer's non-empty id applies the favor state.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.ui.favorite.favor.FavorEvent
import com.tencent.news.utils.text.StringUtil

internal class FavorStateUpdater(
    private val event: FavorEvent,
    private val viewModel: QaDetailCellViewModel
) : Function1<QaCellState, Unit> {
    override fun invoke(state: QaCellState) {
        if (event.isCancel) {
            viewModel.updateState { ApplyCollectState(state).invoke(it) }
        }
        // Both branches can run for one event, in this order, so the favor state is applied on top
        // of the cleared one.
        if (StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(state.answer), event.itemId)) {
            viewModel.updateState(ApplyFavorState(state, viewModel, event))
        }
    }
}
