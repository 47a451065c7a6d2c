/*
 * Handles a saved-draft event for the question detail page. When isSameOrBothEmpty accepts the
 * event's and the page's question ids, it marks the page as already answered through callSetState.
 * It then has the view model launch a ShowDraftTips action that carries the event content.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.model.QaAction
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qa.state.QaPageState
import com.tencent.news.utils.text.StringUtil

/**
 * -------------- 评论草稿更新问答详情页 --------------
 */
internal class AnswerDraftHandler(
    private val event: QaItemInfo,
    private val viewModel: QaDetailPageViewModel
) : (QaPageState) -> Unit {
    override fun invoke(state: QaPageState) {
        // 只关注状态评论的发布
        if (!StringUtil.isSameOrBothEmpty(event.questionId, state.questionState.id)) return

        viewModel.callSetState {
            copy(
                questionState = state.questionState.copy(
                    alreadyAnswer = 1,
                )
            )
        }

        viewModel.launchBlock { QaAction.ShowDraftTips(event.content) }
    }
}
