/*
 * Runs against the current question list after an answer is published: it finds the answer's
 * question, binds the answer into it, writes the list back to state, then launches a block
 * yielding ListState.Loading.
 */
package com.tencent.news.qa.questionlist.viewmodel

import com.tencent.news.qa.api.QaFakeQuestionApi
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qa.questionlist.model.ListState
import com.tencent.news.qa.questionlist.model.QuestionListState
import com.tencent.news.qnrouter.service.Services

internal class OnAnswerPubHandler(
    private val event: QaItemInfo,
    private val viewModel: QuestionListViewModel
) : (QuestionListState) -> Unit {
    override fun invoke(questionList: QuestionListState) {
        // 在发布成功后，将回答中的数据更新至问题中。
        val answersNew = questionList.dataList.toMutableList()

        // If no question has the event's questionId, nothing is bound, stored or launched.
        val matchQuestion = answersNew.find { it.id == event.questionId } ?: return
        Services.call(QaFakeQuestionApi::class.java).bindAnswerList(
            item = matchQuestion,
            dataList = null,
            itemInfo = event
        )

        viewModel.callSetState {
            copy(dataList = answersNew.toList())
        }

        viewModel.launchBlock {
            ListState.Loading
        }
    }
}
