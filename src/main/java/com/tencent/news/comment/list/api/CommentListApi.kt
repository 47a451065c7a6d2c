/*
 * Router API for comment list data: comparing reply ids, reading cached comments by comment id,
 * adding a comment or a reply, updating counts and checking an item for comments.
 */
package com.tencent.news.comment.list.api

@com.tencent.news.qnrouter.annotation.Api
interface CommentListApi {
    fun isSameReply(replyId1: String?, replyId2: String?): Boolean

    fun getCachedComments(commentId: String?): MutableList<Array<com.tencent.news.module.comment.pojo.Comment>>?

    fun addComment(comment: com.tencent.news.module.comment.pojo.Comment,
                   originItem: com.tencent.news.model.pojo.Item, isReply: Boolean)

    fun updateCommentCount(channel: String, newsId: String, push: Boolean)

    fun hasComments(item: com.tencent.news.model.pojo.Item?): Boolean
}
