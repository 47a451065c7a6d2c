/*
 * Builds a page-state reducer that puts the given question state in place, with its alreadyAnswer
 * flag set from an answer-limit result.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.extension.isTrue
import com.tencent.news.qa.model.AnswerLimit
import com.tencent.news.qa.state.QaPageState
import com.tencent.news.qa.state.QuestionState

/**
 * 发布入口判断更新问题状态
 */
internal class CheckPubEntryStateUpdate(
    private val questionState: QuestionState,
    private val limit: AnswerLimit
) : (QaPageState) -> QaPageState {
    /**
     * alreadyAnswer becomes 1 when isTrue() holds for limit.alreadyAnswer, otherwise 0. The
     * captured questionState replaces the one in the incoming state, so changes made to it since
     * capture are dropped.
     */
    override fun invoke(state: QaPageState): QaPageState =
        state.copy(questionState = questionState.copy(alreadyAnswer = if (limit.alreadyAnswer.isTrue()) 1 else 0))
}
