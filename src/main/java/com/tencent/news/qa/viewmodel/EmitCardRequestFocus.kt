/*
 * Sends a CardRequestFocus intent with the cell's position to the page view model held by the
 * stored event.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState

internal class EmitCardRequestFocus(private val intent: BaseModel) : (QaCellState) -> Unit {
    /**
     * The intent must be a CardRequestFocus event, or the cast throws.
     */
    override fun invoke(state: QaCellState) {
        (intent as QaPageEvent.CardRequestFocus).pageViewModel.emitIntent(QaIntent.CardRequestFocus(state.position))
    }
}
