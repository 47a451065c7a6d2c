/*
 * Handles an answer-publish event. For the matching question it sets the already-answered flag in
 * page state. It then starts the CubeTaskLauncher task in the view model's scope, with the current
 * live activity and the routed channel.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.cubetask.CubeTaskLauncher
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qa.state.QaPageState
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.text.StringUtil

/**
 * -------------- 评论发布更新问答详情页 --------------
 */
private class AnswerPubHandler(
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

        // The ?. skips the task launch when Services returns no launcher.
        Services.get(CubeTaskLauncher::class.java)?.startTaskInScope(
            viewModel.scope,
            ActivityMonitor.getCurrentAliveActivity(),
            state.routerInfoState.channel
        )
    }
}
