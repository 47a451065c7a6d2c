package com.tencent.news.hippy.data

import java.io.Serializable

/**
 * 回复提交数据
 *
 * @param replyId 回复ID
 * @param commentId 评论ID
 */
data class ReplyCommitData(val replyId: String, val commentId: String) : Serializable {

    /**
     * The explicit override prints both ids quoted, matching the data class format plus quotes.
     */
    override fun toString(): String {
        return "ReplyCommitData(replyId='$replyId', commentId='$commentId')"
    }
}
