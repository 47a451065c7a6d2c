/*
 * Router-registered CommentOperationApi whose three methods each delegate straight to a helper.
 * CommentHelper answers the delete check, CommentLikeAnimations handles delete, and
 * CommentActionHelper sends the thumb request.
 */
package com.tencent.news.module.comment.utils

import com.tencent.news.comment.api.CommentOperationApi
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.qnrouter.annotation.Service

@Service
class CommentServiceImpl : CommentOperationApi {
    /**
     * 是否可以删除
     */
    override fun isDeletable(comment: Comment?): Boolean {
        return CommentHelper.canShareComment(comment)
    }

    override fun deleteComment(comment: Comment?) {
        CommentLikeAnimations.cancelAgree(comment)
    }

    /**
     * 点赞/取消点赞
     */
    override fun changeCommentStatus(comment: Comment?, isAgree: Boolean, callback: CommentOperationApi.CommentOperationCallback?) {
        // The callback is passed through unchanged, so results reach the caller from
        // CommentActionHelper.
        CommentActionHelper.sendThumbRequest(comment, isAgree, callback)
    }

}
