/*
 * Finds the question whose id matches the event's questionId, then marks it with article status 1,
 * sets its title to the event's answerId and empties its module's news list. It then publishes a
 * copied list through the model and launches a Loading state.
 */
package com.tencent.news.qa.questionlist.viewmodel

import com.tencent.news.data.ItemClassifier
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qa.questionlist.model.ListState
import com.tencent.news.qa.questionlist.model.QuestionListState

internal class QuestionUpdateHandler(
    private val event: QaItemInfo,
    private val model: QuestionListViewModel
) : (QuestionListState) -> Unit {

    override fun invoke(state: QuestionListState) {
        // The list is a new copy, but its items are shared, so the item edits below also touch
        // objects in the current state.
        val list = state.dataList.toMutableList()
        val item = list.firstOrNull {
            // If no question matches, the state is left unchanged and no loading is started.
            it.id == event.questionId
        } ?: return

        ItemClassifier.setArticleStatus(item, 1)
        item.title = event.answerId
        item.getNewsModule()?.newslist = emptyList()

        model.callSetState {
            copy(
                dataList = list.toList()
            )
        }
        model.launchBlock {
            ListState.Loading
        }
    }
}
