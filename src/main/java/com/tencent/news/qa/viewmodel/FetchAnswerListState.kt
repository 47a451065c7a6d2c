/*
 * Page-state reducer that merges a fetched answer page into the old state. It picks the answer
 * list by case: a single placeholder when the repo reports the page empty, a fresh list on the
 * first page, or the held answers plus the new ones on later pages. Question fields are rebuilt
 * from the DTO's questionInfo on top of the passed-in question, and alreadyAnswer is whatever
 * FetchAnswerListLimit last wrote into the shared IntRef. It also stores the next cursor (0 when
 * the DTO has none) and hasNext, clears the entry's forceHide and sets listState to 0.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.base.domain.usecase.PlaceholderAnswerFactory
import com.tencent.news.qa.model.AnswerListDto
import com.tencent.news.qa.repo.QADetailRepo
import com.tencent.news.qa.state.AnswerEntryState
import com.tencent.news.qa.state.QaPageState
import com.tencent.news.qa.state.QuestionState
import com.tencent.news.qa.utils.isZeroId
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.lang.CollectionUtils
import kotlin.jvm.internal.Ref

internal class FetchAnswerListState(
    private val thisApply: AnswerListDto,
    private val cursor: Long,
    private val viewModel: QaDetailPageViewModel,
    private val questionId: String,
    private val news: List<Item>,
    private val singleCard: Boolean,
    private val alreadyAnswer: Ref.IntRef,
    private val question: QuestionState,
    private val entryState: AnswerEntryState,
    private val hasNext: Boolean,
    private val isList: Boolean
) : (QaPageState) -> QaPageState {
    override fun invoke(pageStateOld: QaPageState): QaPageState {
        val isEmpty = QADetailRepo.isEmptyAnswerList(thisApply, cursor)
        val answers = when {
            // 空的 answerList ，说明是空的

            isEmpty -> listOf(
                PlaceholderAnswerFactory().createPlaceholderAnswer(questionId)
            )

            // 第一页数据需要重置

            cursor.isZeroId() -> {
                // This mutates the first news Item in place, so the new display type is kept even
                // when singleCard trims the list to that item.
                if (isList) news.firstOrNull()?.picShowType = 592
                if (singleCard) CollectionUtils.subListSafe(news, 0, 1) else news
            }

            // 下一页的，追加
            else -> {
                // Builds a new list rather than changing the old one: 10 held answers plus 10
                // fetched give 20, and context info is then bound across all of them.
                val answerList = pageStateOld.answers + news
                ListItemUtils.bindContextInfoForList(answerList)
                answerList
            }
        }
        return pageStateOld.copy(
            answers = answers,

            questionState = question.copy(
                id = thisApply.questionInfo?.id.orEmpty(),
                readCount = thisApply.questionInfo?.readCount.orEmpty(),
                answerCount = thisApply.questionInfo?.qaInfo?.answer_num ?: 0,
                alreadyAnswer = alreadyAnswer.element,
                title = thisApply.questionInfo?.title.orEmpty(),
                abstract = thisApply.questionInfo?.abstract.orEmpty(),
                relateArticle = thisApply.questionInfo?.relate_extend_infos,
                question = thisApply.questionInfo
            ),

            cursor = thisApply.cursor ?: 0,
            hasNext = hasNext,
            answerEntryState = entryState.copy(forceHide = false),
            listState = 0
        )
    }
}
