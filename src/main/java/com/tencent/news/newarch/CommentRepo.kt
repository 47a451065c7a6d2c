/*
 * Wraps CommentApi: submit sends a support request built from one comment's ids, and
 * getQQNewsComment fetches a list for a CommentListState and converts it, using builders that turn
 * state or entity into string maps.
 */
package com.tencent.news.newarch

import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.data.CommentListEntity
import com.tencent.news.newarch.data.toCommentListEntity
import com.tencent.news.newarch.sample.CommentListState

class CommentRepo : CommentSubmitter {
    val api = CommentApi()
    override fun submit(entity: CommentEntity) {
        api.supportComment(buildReplyParams(entity))
    }

    suspend fun getQQNewsComment(state: CommentListState): CommentListEntity? {
        return api.fetchCommentList(buildListParams(state))?.run {
            toCommentListEntity(state.item)
        }
    }

    fun buildListParams(state: CommentListState): Map<String, String> {
        return mutableMapOf(
            "comment_id" to state.item.commentid,
            "article_id" to state.item.id
        ).apply {
            // For example, pageSize 20 sends reqNum "20", while 0 or less leaves the key out.
            if (state.pageSize > 0) {
                this["reqNum"] = state.pageSize.toString()
            }
        }
    }

    fun buildReplyParams(entity: CommentEntity): Map<String, String> {
        // Null ids become empty strings, so all three keys are always sent.
        return mutableMapOf(
            "comment_id" to (entity.commentId ?: ""),
            "article_id" to (entity.item?.id ?: ""),
            "rid" to (entity.replyId ?: "")
        )
    }
}
