/*
 * Reducer that sets dataList to the list given at construction and carries every other field of
 * the previous state over.
 */
package com.tencent.news.qa.questionlist.viewmodel

import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.questionlist.model.QuestionListState

internal class OnLoginReplaceList(private val nowList: List<Item>) :
    (QuestionListState) -> QuestionListState {
    override fun invoke(prev: QuestionListState) = prev.copy(
        dataList = nowList
    )
}
