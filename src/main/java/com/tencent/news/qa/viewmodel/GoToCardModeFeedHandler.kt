/*
 * Opens the item channel for the cell's answer and channel through the router, using the context
 * and bundle carried by a GoToCardModeFeed event.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qnrouter.RouterFacade

internal class GoToCardModeFeedHandler(private val intent: BaseModel) : (QaCellState) -> Unit {
    override fun invoke(state: QaCellState) {
        // The intent must be a GoToCardModeFeed event, or the cast throws.
        RouterFacade.requestForItemChannel(
                (intent as QaPageEvent.GoToCardModeFeed).context,
                state.answer,
                state.channel
        ).withBundle(intent.bundle).start()
    }
}
