/*
 * Handles an answer-limit result from the publish entry check by updating page state first, then
 * passing the limit on to the view model.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.model.AnswerLimit
import com.tencent.news.qa.state.QuestionState

/**
 * 发布入口判断处理回答限制结果
 */
internal class CheckPubEntryLimitHandler(
    private val viewModel: QaDetailPageViewModel,
    private val questionState: QuestionState
) : (AnswerLimit) -> Unit {
    override fun invoke(limit: AnswerLimit) {
        viewModel.updateState(CheckPubEntryStateUpdate(questionState, limit))
        viewModel.handleAnswerLimit(limit)
    }
}
