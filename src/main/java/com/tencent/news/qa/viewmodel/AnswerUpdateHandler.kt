/*
 * Handles an answer-update event by dropping the answer whose id equals the event content from the
 * matching question's list. Unlike deletion, it leaves the answer count and the already-answered
 * flag as they are.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qa.state.QaPageState
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil

/**
 * -------------- 修改评论更新问答详情页 --------------
 */
private class AnswerUpdateHandler(
    private val event: QaItemInfo,
    private val viewModel: QaDetailPageViewModel
) : (QaPageState) -> Unit {
    override fun invoke(state: QaPageState) {
        // 只关注状态评论的更新
        if (!StringUtil.isSameOrBothEmpty(event.questionId, state.questionState.id)) return

        val answers = state.answers.toMutableList()
        // This returns with no state update when no answer id equals the event content.
        val delAnswerEntity = answers.firstOrNull { it.id == event.content } ?: return
        CollectionUtils.removeItem(answers, delAnswerEntity)

        viewModel.callSetState {
            copy(
                answers = answers.toList(),
            )
        }
    }
}
