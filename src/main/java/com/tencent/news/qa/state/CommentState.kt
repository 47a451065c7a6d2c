package com.tencent.news.qa.state

import com.tencent.news.comment.Config
import com.tencent.news.newarch.data.CommentEntity

/**
 * Immutable snapshot. Defaults describe an empty list with no next page, fetched thirty at a time.
 */
data class CommentState(
    val commentId: String = "",
    val totalCount: String? = "",
    val hasNext: Boolean? = false,
    val commentList: List<CommentEntity> = emptyList(),
    val commentListState: Int = 3,
    val transparams: String = "",
    val remoteCommentConfig: Config? = null,
    val hasCommentPubEntry: Boolean = false,
    val fetchCommentLimit: Int = 30,
    // The comment list's type as the page was opened with it: 30 for a card, 2 otherwise (QaCellState(bundle)).
    val commentListType: Int = 2
) {

    companion object
}
