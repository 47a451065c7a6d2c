/*
 * Reducer applied after a question is deleted: it replaces the list with the supplied one and sets
 * new question and answer counts in relateArticle.
 */
package com.tencent.news.qa.questionlist.viewmodel

import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.questionlist.model.QuestionListState
import com.tencent.news.qa.questionlist.model.RelateArticle

internal class OnQuestionDeleteReplaceList(
    private val oldList: List<Item>,
    private val questionState: QuestionListState,
    private val newQuestionNum: Int,
    private val newAnswerNum: Int
) : (QuestionListState) -> QuestionListState {
    override fun invoke(questionList: QuestionListState): QuestionListState {
        val questionListNow = oldList.toList()
        // The counts are copied onto questionState's relateArticle, not the incoming state's, so
        // the constructor's snapshot decides the other relateArticle fields.
        val copy = questionState.relateArticle.copy(
            questionNum = newQuestionNum,
            answerNum = newAnswerNum
        )
        return questionList.copy(
            dataList = questionListNow,
            relateArticle = copy
        )
    }
}
