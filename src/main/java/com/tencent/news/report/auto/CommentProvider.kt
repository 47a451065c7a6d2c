/*
 * Lets a holder hand out its Comment, which may be null, to code that reads it through this
 * interface.
 */
package com.tencent.news.report.auto

import com.tencent.news.module.comment.pojo.Comment

interface CommentProvider {
    val comment: Comment?
}
