/*
 * Combines a loaded comment list with the comments that the CommentApi2 cache holds for a reply
 * id, and can put a QA comment from the DTO at the top. A cached top-level comment is prepended
 * with a send-state label and raises count. A cached reply only raises its parent's replyNum.
 * Changed entities and lists are produced with copy rather than changed in place.
 */
package com.tencent.news.newarch.data

import com.tencent.news.comment.CommentListDto
import com.tencent.news.framework.entry.CommentApi2
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.utils.text.StringUtil

// Merges the locally cached comments and replies into the loaded list.
fun CommentListEntity.mergeReplies(replyId: String): CommentListEntity {
    val qaReplyUin = UserInfoManager.getUserInfo().userId
    val list: MutableList<CommentEntity> = dataList?.toMutableList() ?: ArrayList()
    // With no logged-in user id, the list is returned unchanged and the cache is never read.
    if (StringUtil.isEmpty(qaReplyUin)) {
        return this
    }
    val cachedComments = CommentApi2.CommentApiHolder.getImpl()?.getComments(replyId) ?: return this
    // A count that fails to parse starts at 1. For example, count "12" with two cached top-level
    // comments that are not yet loaded gives "14".
    var num = StringUtil.parseIntOrDefault(count, 1)
    cachedComments.forEach { comments ->
        if (comments.size > 1) {
            var targetComment: CommentEntity? = null
            val comment = comments[1]
            var target = 0
            list.forEachIndexed { i, commentEntity ->
                if (StringUtil.isSameOrBothEmpty(commentEntity.replyId, comment?.baseReplyId)) {
                    // If the reply is already among the parent's loaded replies, its id is passed
                    // to putComments. Otherwise the parent becomes the target, and if several
                    // match, the last one wins.
                    if (commentEntity.replyList.containsReplyId(comment?.replyId)) {
                        CommentApi2.CommentApiHolder.getImpl()?.putComments(replyId, comment?.replyId)
                    } else {
                        targetComment = commentEntity
                        target = i
                    }
                }
            }
            targetComment?.let {
                // Only the reply count goes up; the reply itself is not inserted into the list.
                list[target] = it.copy(replyNum = (it.replyNum ?: 0) + 1)
            }
        } else {
            val comment = comments[0]
            // A cached top-level comment that is already loaded is passed to putComments instead
            // of being inserted a second time.
            if (list.containsReplyId(comment?.replyId)) {
                CommentApi2.CommentApiHolder.getImpl()?.putComments(replyId, comment?.replyId)
            } else if (comment != null) {
                val commentEntity = comment.toCommentEntityWithStatus()
                list.add(0, commentEntity)
                num += 1
            }
        }
    }
    return copy(dataList = list, count = num.toString())
}

fun CommentListEntity.appendQaComment(dto: CommentListDto): CommentListEntity {
    val qaComment = dto.comments?.qaComment ?: return this
    val list: MutableList<CommentEntity> = dataList?.toMutableList() ?: ArrayList()
    qaComment.comment?.let {
        // The QA comment goes to the top, with list type 0, no relation item and no replies.
        list.add(0, it.toCommentEntity(null, 0, emptyList(), false, qaComment))
    }
    return copy(dataList = list.toList())
}

/**
 * Scans the whole list by equality. A null list gives false, and a null replyId matches only
 * entities whose replyId is null.
 */
fun List<CommentEntity>?.containsReplyId(replyId: String?): Boolean {
    var result = false
    this?.forEach {
        if (it.replyId == replyId) {
            result = true
        }
    }
    return result
}

fun CommentListDto?.hasQaComment(): Boolean = this?.comments?.qaComment != null
