/*
 * Turns a card-focus intent into a CardRequestFocus action that carries the same position.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseState
import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaAction
import com.tencent.news.qa.model.QaIntent

internal class EmitIntentGetBase(
    private val intent: BaseModel
) {
    suspend operator fun invoke(): BaseState {
        // The cast throws ClassCastException for any other intent type.
        return QaAction.CardRequestFocus((intent as QaIntent.CardRequestFocus).position)
    }
}
