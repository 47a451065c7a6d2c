/*
 * Reducer that appends a fetched comment page to the existing list and refreshes the paging, count
 * and config fields from the response.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.model.pojo.Item
import com.tencent.news.newarch.data.CommentListEntity
import com.tencent.news.qa.state.CommentState
import com.tencent.news.qa.state.QaCellState
import kotlin.jvm.internal.Ref.IntRef

/**
 * 用拉取到的评论数据更新评论状态
 */
internal class FetchCommentStateUpdate(
    private val item: Item,
    private val commentState: CommentState,
    private val commentListEntity: CommentListEntity,
    private val empty: Boolean,
    private val totalCount: IntRef,
    private val newHasCommentPubEntry: Boolean
) : (QaCellState) -> QaCellState {
    override fun invoke(p1: QaCellState): QaCellState {
        // The fetch limit becomes 1 after an empty first page and 0 otherwise. hasNext is true
        // only when the response reports 1, and a null list or transparam becomes empty. The total
        // count is read from the shared IntRef when the reducer runs.
        return p1.copy(commentState = commentState.copy(
            commentId = item.commentid,
            commentList = commentState.commentList + (commentListEntity.dataList
                ?: listOf()),
            fetchCommentLimit = if (empty) 1 else 0,
            hasNext = commentListEntity.hasNext == 1,
            totalCount = "${totalCount.element}",
            transparams = commentListEntity.transParam ?: "",
            remoteCommentConfig = commentListEntity.config,
            hasCommentPubEntry = newHasCommentPubEntry /*有评论框*/
        ))
    }
}
