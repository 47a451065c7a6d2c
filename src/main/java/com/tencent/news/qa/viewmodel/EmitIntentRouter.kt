/*
 * Navigates to the item carried by a router intent, using the channel from the page's router
 * state.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.state.QaPageState
import com.tencent.news.qnrouter.RouterFacade

internal class EmitIntentRouter(
    private val intent: BaseModel
) : (QaPageState) -> Unit {
    override fun invoke(state: QaPageState) {
        // The cast throws ClassCastException for any other intent type.
        val item = (intent as QaIntent.Router).item
        // A null item makes the call do nothing.
        if (item != null) {
            RouterFacade.requestForItemChannel(intent.context, item, state.routerInfoState.channel)
                .go()
        }
    }
}
