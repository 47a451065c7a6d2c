/*
 * Handles an answer-deletion event for the question detail page. If isSameOrBothEmpty accepts the
 * event's and the page's question ids, it removes the answer whose id equals the event content. It
 * then publishes state with the answer count lowered by one and the already-answered flag cleared.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qa.state.QaPageState
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil

/**
 * -------------- 删除评论更新问答详情页 --------------
 */
internal class AnswerDeleteHandler(
    private val event: QaItemInfo,
    private val viewModel: QaDetailPageViewModel
) : (QaPageState) -> Unit {
    override fun invoke(state: QaPageState) {
        // 只关注状态评论的删除
        if (!StringUtil.isSameOrBothEmpty(event.questionId, state.questionState.id)) return

        val answers = state.answers.toMutableList()
        // This edits the question object in place, before the answer lookup, so it runs even when
        // no answer matches.
        state.questionState.question?.qaInfo?.let { qaInfo -> qaInfo.already_answer = 0 }
        val delAnswerEntity = answers.firstOrNull { it.id == event.content } ?: return
        CollectionUtils.removeItem(answers, delAnswerEntity)
        // Example: an answerCount of 3 becomes 2 in the new state.
        viewModel.callSetState {
            copy(
                questionState = state.questionState.copy(
                    alreadyAnswer = 0,
                    answerCount = state.questionState.answerCount - 1
                ),
                answers = answers.toList(),
            )
        }
    }
}
