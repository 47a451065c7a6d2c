/*
 * Replaces a cell state's extra list with a single synthetic item whose id is built from the
 * answer id plus a fixed suffix.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.state.QaCellState

internal class FetchExtraAnswerLambda(private val answerId: String) : (QaCellState) -> QaCellState {
    override fun invoke(state: QaCellState): QaCellState {
        val extra = Item().apply {
            setId("${answerId}_zan_and_answer_entry")
            picShowType = 900002
            articletype = "0"
            forceNotExposure = "1"
        }
        // Replaces, rather than appends to, any existing extras.
        return state.copy(extraList = listOf(extra))
    }
}
