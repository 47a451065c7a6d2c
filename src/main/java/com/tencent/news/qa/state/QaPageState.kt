/*
 * Holds the immutable Mavericks state of a Q&A page: the answer list, a paging cursor and
 * more-pages flag, plus nested router, question, title bar, scroll and answer-entry sub-states.
 * Its derived flags are property initializers, so each copy() recomputes them from the new fields.
 * The Bundle constructor seeds the state from page arguments.
 */
package com.tencent.news.qa.state

import android.os.Bundle
import com.airbnb.mvrx.MavericksState
import com.tencent.news.data.isPlainItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.base.domain.usecase.isPlaceholderAnswer
import com.tencent.news.qa.base.domain.usecase.isLoggedIn

data class QaPageState(
    val answers: List<Item> = emptyList(),
    val cursor: Long = 0L,
    val hasNext: Boolean = true,
    val isPageMute: Boolean = true,
    val listState: Int = 3,
    val routerInfoState: RouterInfoState = RouterInfoState(),
    val questionState: QuestionState = QuestionState(),
    val titleBarState: TitleBarState = TitleBarState(),
    val scrollState: ScrollState = ScrollState(),
    val answerEntryState: AnswerEntryState = AnswerEntryState(),
    val answerReadPos: Int = 0
) : MavericksState {
    /**
     * True only when the router sub-state's answer status equals 2.
     */
    val isRouterMode: Boolean = routerInfoState.routerAnswerStatus == 2

    /**
     * 只有存在非占位的回答时才展示回答入口
     * 已登录且已回答过 or 调用了forceHide API，需要隐藏答案输入框
     */
    val showAnswerEntry: Boolean = if (answers.any {
            // An empty answer list, or one holding only placeholders, hides the entry.
            isPlaceholderAnswer(it).not()
        }) {
        if (isLoggedIn() && questionState.alreadyAnswer == 1) {
            false
        } else {
            answerEntryState.forceHide.not()
        }
    } else {
        false
    }

    /**
     * Whether the edit tips show: the title bar state's flag, read at page level (ShowEditTipsProperty).
     */
    val showEditTips: Boolean
        get() = titleBarState.showEditTips

    /**
     * Both hasNext and listState follow shouldPreloadQa: when it is true, the list starts at state
     * 0 and expects more pages. Otherwise it starts at 3, the default, with hasNext false.
     */
    constructor(arguments: Bundle) : this(
        answers = arguments.getQaItems(),
        cursor = 0,
        hasNext = arguments.getDetailItem().shouldPreloadQa(),
        listState = if (arguments.getDetailItem().shouldPreloadQa()) 0 else 3,
        routerInfoState = RouterInfoState(arguments),
        questionState = QuestionState(arguments.getQaDetailItem().mergeQuestionInfo(arguments.getDetailItem())),
        titleBarState = TitleBarState(titleBarFollowButtonShow = arguments.getDetailItem().isPlainItem())
    )
}
