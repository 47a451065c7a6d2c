/*
 * Records scroll offsets reported by a card: the first card's inner total scroll, and each
 * answer's content scroll, which EmitIntentCallback later reads.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.state.QaPageState

internal class EmitIntentPutCache(
    private val intent: BaseModel,
    private val viewModel: QaDetailPageViewModel,
) : (QaPageState) -> Unit {
    override fun invoke(state: QaPageState) {
        intent as QaIntent.NotifyCardInnerScroll
        // Only position 0 sets cardInnerScrollY; other positions leave it unchanged.
        if (intent.position == 0)
            viewModel.cardInnerScrollY = intent.innerTotalScrollY
        // Replaces any earlier offset stored for the same answer id.
        viewModel.contentScrollYMap.put(intent.answerId, intent.contentScrollY)
    }
}
