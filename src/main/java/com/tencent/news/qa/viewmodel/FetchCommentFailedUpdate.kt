/*
 * Reducer for a failed comment fetch that stops further paging and sets the fetch limit to 2.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.state.CommentState
import com.tencent.news.qa.state.QaCellState

/**
 * 未获取到评论数据时，标记没有更多评论
 */
internal class FetchCommentFailedUpdate(
    private val commentState: CommentState
) : (QaCellState) -> QaCellState {
    override fun invoke(p1: QaCellState): QaCellState {
        return p1.copy(commentState = commentState.copy(hasNext = false, fetchCommentLimit = 2))
    }
}
