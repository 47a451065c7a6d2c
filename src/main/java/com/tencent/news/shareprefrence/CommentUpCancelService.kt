/*
 * Answers the ReplyMatcher check by passing both comment ids straight to
 * CommentUpDownStore.isReported and returning its result.
 */
package com.tencent.news.shareprefrence

import com.tencent.news.comment.api.ReplyMatcher
import com.tencent.news.qnrouter.annotation.Service

@Service
class CommentUpCancelService : ReplyMatcher {
    override fun isSameId(myCommentId: String?, targetCommentId: String?): Boolean {
        return CommentUpDownStore.isReported(myCommentId, targetCommentId)
    }
}
