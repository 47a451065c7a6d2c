/*
 * Reacts to a change in an answer draft. It finds the question whose id equals the event's
 * questionId and passes it with the event to the fake-question service's removeAnswer. It then
 * republishes the copied list and calls launchBlock with ListState.Loading.
 */
package com.tencent.news.qa.questionlist.viewmodel

import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qa.questionlist.model.ListState
import com.tencent.news.qa.questionlist.model.QuestionListState
import com.tencent.news.qa.api.QaFakeQuestionApi
import com.tencent.news.qnrouter.service.Services

/************回答草稿变化时回调***********/
internal class AnswerDraftUpdate(
    private val event: QaItemInfo,
    private val model: QuestionListViewModel
) : Function1<QuestionListState, Unit> {
    override fun invoke(state: QuestionListState) {
        val dataList = state.dataList.toMutableList()
        // When no question matches, it returns early, which leaves the state unchanged and skips
        // launchBlock.
        val oldItem = dataList.find { it.id == event.questionId } ?: return
        Services.call(QaFakeQuestionApi::class.java).removeAnswer(
            oldItem, event
        )
        model.callSetState {
            copy(dataList = dataList.toList())
        }
        model.launchBlock {
            ListState.Loading
        }
    }
}
