/*
 * Router API for checking whether a comment may be deleted, deleting it, and changing its status,
 * with an optional callback that receives the result model.
 */
package com.tencent.news.comment.api

import com.tencent.news.model.pojo.TNBaseModel
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.qnrouter.annotation.Api

@Api
interface CommentOperationApi {
    fun isDeletable(comment: Comment?): Boolean

    fun deleteComment(comment: Comment?)

    fun changeCommentStatus(comment: Comment?, status: Boolean, callback: CommentOperationCallback?)

    interface CommentOperationCallback {
        fun onResult(result: TNBaseModel?)
    }
}
