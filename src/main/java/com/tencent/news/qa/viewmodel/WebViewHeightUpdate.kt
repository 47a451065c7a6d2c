/*
 * Returns the passed state with webViewHeight replaced by the height carried in a
 * NotifyWebViewHeightChanged event.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState

internal class WebViewHeightUpdate(private val intent: BaseModel) : (QaCellState) -> QaCellState {
    override fun invoke(state: QaCellState): QaCellState {
        // Any other intent type makes the cast throw.
        return state.copy(webViewHeight = (this.intent as QaPageEvent.NotifyWebViewHeightChanged).height)
    }
}
