package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.state.QaPageState

internal class FetchAnswerListTitleBar(private val pageState: QaPageState) : (QaPageState) -> QaPageState {

    override fun invoke(pageStateOld: QaPageState): QaPageState {
        // Read position is 2 when no answers are held yet, otherwise 9.
        val readPos = when {
            pageStateOld.answers.isEmpty() -> 2
            else -> 9
        }
        return pageStateOld.copy(
            titleBarState = pageState.titleBarState.copy(titleBarNeedShare = false),
            answerReadPos = readPos
        )
    }
}
