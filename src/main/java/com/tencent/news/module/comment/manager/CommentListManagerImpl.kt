/*
 * Implements CommentListApi and registers as that service through @Service, forwarding each call
 * to the CommentController singleton, EmoticonCommentUtils or the CommentCache singleton and
 * returning their results as they are. It keeps no state of its own.
 */
package com.tencent.news.module.comment.manager

import com.tencent.news.comment.list.api.CommentListApi
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.cache.CommentCache
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.module.comment.pojo.EmoticonCommentUtils
import com.tencent.news.qnrouter.annotation.Service

@Service(service = CommentListApi::class)
class CommentListManagerImpl : CommentListApi {

    override fun updateCommentCount(newsId: String, commentId: String, isSubCount: Boolean) {
        CommentController.getInstance().updateCommentStatus(newsId, commentId, isSubCount)
    }

    override fun addComment(comment: Comment, item: Item, isUploadPic: Boolean) {
        CommentController.getInstance().updateComment(comment, item, isUploadPic)
    }

    override fun hasComments(item: Item?): Boolean {
        // Returns true when shouldHideEmoticonComment decides the emoticon entry should be hidden
        // for the item.
        return EmoticonCommentUtils.shouldHideEmoticonComment(item)
    }

    override fun getCachedComments(newsId: String?): MutableList<Array<Comment>>? {
        return CommentCache.getInstance().getCachedReplies(newsId)
    }

    override fun isSameReply(reply: String?, currentReply: String?): Boolean {
        // The result is whatever deleteCachedComment reports for the two reply strings.
        return CommentCache.getInstance().deleteCachedComment(reply, currentReply)
    }
}
