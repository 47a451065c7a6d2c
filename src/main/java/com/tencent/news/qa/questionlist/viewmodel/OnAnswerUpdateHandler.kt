/*
 * Runs after an answer is edited: it finds the answer's question in a copy of the current list,
 * rebinds its answers through QaFakeQuestionApi using the question's current moduleItemList,
 * writes the list back to state, and launches a block yielding ListState.Loading.
 */
package com.tencent.news.qa.questionlist.viewmodel

import com.tencent.news.qa.api.QaFakeQuestionApi
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qa.questionlist.model.ListState
import com.tencent.news.qa.questionlist.model.QuestionListState
import com.tencent.news.qnrouter.service.Services

internal class OnAnswerUpdateHandler(
    private val event: QaItemInfo,
    private val viewModel: QuestionListViewModel
) : (QuestionListState) -> Unit {
    override fun invoke(questionList: QuestionListState) {
        // 在修改成功后，将回答中的数据更新至问题中。
        val answersNew = questionList.dataList.toMutableList()

        // toMutableList copies only the list, so matchQuestion is the same object the old state
        // holds.
        val matchQuestion = answersNew.find { it.id == event.questionId } ?: return
        val currentAnswer = matchQuestion.moduleItemList
        Services.call(QaFakeQuestionApi::class.java).bindQuestionAnswers(
            item = matchQuestion,
            dataList = currentAnswer,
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
