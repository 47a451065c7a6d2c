/*
 * Reducer that sets dataList to a new copy of the given items, so later edits to a mutable source
 * list don't reach the state.
 */
package com.tencent.news.qa.questionlist.viewmodel

import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.questionlist.model.QuestionListState

internal class OnQuestionPubReplaceList(private val oldList: List<Item>) :
    (QuestionListState) -> QuestionListState {
    override fun invoke(prev: QuestionListState): QuestionListState = prev.copy(
        dataList = oldList.toList()
    )
}
