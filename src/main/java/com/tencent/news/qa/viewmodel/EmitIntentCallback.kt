/*
 * Answers a last-read-position request by passing the stored content scroll offset for its answer
 * to the intent's callback.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.state.QaPageState

internal class EmitIntentCallback(
    private val intent: BaseModel,
    private val viewModel: QaDetailPageViewModel
) : (QaPageState) -> Unit {
    override fun invoke(state: QaPageState) {
        // Throws ClassCastException for any other intent type.
        intent as QaIntent.GetLastReadPos
        // Answers with no recorded offset report 0.
        intent.action(viewModel.contentScrollYMap[intent.answerId] ?: 0)
    }
}
