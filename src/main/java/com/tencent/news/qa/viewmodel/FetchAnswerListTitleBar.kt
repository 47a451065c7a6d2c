package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.state.QaPageState

internal class FetchAnswerListTitleBar(private val pageState: QaPageState) : (QaPageState) -> QaPageState {

    override fun invoke(pageStateOld: QaPageState): QaPageState {
        // The list shows the error state: 2 when no answers are held yet, otherwise 9.
        val readPos = when {
            pageStateOld.answers.isEmpty() -> 2
            else -> 9
        }
        return pageStateOld.copy(
            titleBarState = pageState.titleBarState.copy(titleBarNeedShare = false),
            listState = readPos
        )
    }
}
