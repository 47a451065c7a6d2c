/*
 * Loads one page of questions from the cursor and appends it in place to the caller's list. It
 * then publishes the paging fields, the counts and the combined list, and on failure only
 * listState changes.
 */
package com.tencent.news.qa.questionlist.viewmodel

import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.questionlist.model.QuestionListState
import com.tencent.news.qa.questionlist.repo.QuestionListRepo

/**
 * 拉取问题列表，追加到已有列表后更新状态
 */
internal suspend fun fetchDataAndBind(
    articleId: String,
    cursor: String,
    model: QuestionListViewModel,
    oldList: MutableList<Item>,
    state: QuestionListState
) {
    val dto = QuestionListRepo.fetchQuestionList(articleId, cursor)
    if (dto?.isDataRight.isTrue()) {
        dto?.questionList?.let { oldList.addAll(it) }
        model.callSetState {
            // hasMore is true only when hasNext equals 1. Missing QA info gives counts of 0, and
            // listState is 1 when the combined list is still empty, otherwise 0.
            copy(
                hasMore = dto!!.hasNext == 1,
                cursor = dto.cursor,
                relateArticle = state.relateArticle.copy(
                    questionNum = dto.newsItem?.getQAInfo()?.questionNum ?: 0,
                    answerNum = dto.newsItem?.getQAInfo()?.answer_num ?: 0
                ),
                dataList = oldList.toList(),
                listState = if (oldList.isEmpty()) 1 else 0
            )
        }
    } else {
        // listState is 2 when no items have been loaded and 9 when earlier items remain.
        model.callSetState {
            copy(
                listState = if (oldList.isEmpty()) 2 else 9
            )
        }
    }
}
