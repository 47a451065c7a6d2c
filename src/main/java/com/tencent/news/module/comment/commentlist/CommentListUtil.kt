/*
 * Reduces a comment list to the last reply of each group, dropping groups whose last reply has
 * empty text.
 */
package com.tencent.news.module.comment.commentlist

import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.module.comment.pojo.CommentList
import com.tencent.news.utils.text.StringUtil

/**
 * 取每组评论中的最后一条，且回复内容非空时才保留
 */
fun getValidComments(list: CommentList): List<Comment> {
    val validComments = mutableListOf<Comment>()
    for (comment in list.getAllCommentList()) {
        // Empty groups are skipped; for example, groups [[a, b], [], [c]] with c blank yield only
        // [b].
        if (comment.size == 0) {
            continue
        }
        comment.lastOrNull()?.let {
            if (!StringUtil.isEmpty(it.getReplyContent())) {
                validComments.add(it)
            }
        }
    }
    return validComments
}
