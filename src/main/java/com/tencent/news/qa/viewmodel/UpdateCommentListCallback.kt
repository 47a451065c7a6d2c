/*
 * Wraps a fixed comment state as a reducer that swaps it into any cell state it receives.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.state.CommentState
import com.tencent.news.qa.state.QaCellState

class UpdateCommentListCallback(
    private val newCommentState: CommentState
) : (QaCellState) -> QaCellState {

    override fun invoke(oldState: QaCellState): QaCellState {
        // The old comment state is replaced outright, not merged.
        return oldState.copy(commentState = newCommentState)
    }
}
