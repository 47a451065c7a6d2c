/*
 * Reacts to the user deleting their own answer. It finds the question whose id equals the event's
 * questionId and passes it, its module list and the event to the fake-question service. It then
 * publishes a state with answerNum reduced by one and the rebuilt list, and calls launchBlock with
 * ListState.Loading.
 */
package com.tencent.news.qa.questionlist.viewmodel

import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qa.questionlist.model.ListState
import com.tencent.news.qa.questionlist.model.QuestionListState
import com.tencent.news.qa.api.QaFakeQuestionApi
import com.tencent.news.qnrouter.service.Services

/************删除自己的回答时回调***********/
internal class AnswerDeleteUpdate(
    private val event: QaItemInfo,
    private val model: QuestionListViewModel
) : Function1<QuestionListState, Unit> {
    override fun invoke(state: QuestionListState) {
        val dataList = state.dataList.toMutableList()
        val oldItem = dataList.find { it.id == event.questionId } ?: return
        Services.call(QaFakeQuestionApi::class.java).bindQuestionList(
            oldItem,
            oldItem.moduleItemList,
            event
        )

        model.callSetState {
            // answerNum is read from the state passed to invoke, so a count of 5 becomes 4.
            copy(
                relateArticle = state.relateArticle.copy(answerNum = state.relateArticle.answerNum - 1),
                dataList = dataList.toList()
            )
        }
        model.launchBlock {
            ListState.Loading
        }
    }
}
