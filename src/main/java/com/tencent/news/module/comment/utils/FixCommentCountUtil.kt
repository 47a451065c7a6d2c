/*
 * Keeps an in-memory map from comment id to a locally recorded total, and raises a displayed
 * comment count to that total when the recorded value is larger. updateCountFromComments and
 * recordCommentCount fill the map, while resolveCommentCount and applyFixedCount read it. A remote
 * switch turns off resolving and updating, but applyFixedCount and recordCommentCount do not check
 * that switch themselves.
 */
package com.tencent.news.module.comment.utils

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.utils.text.StringUtil

object FixCommentCountUtil {
    /**
     * 远程开关，为 true 时不再修正评论数
     */
    private val disabled by lazy {
        // "disable_fix_comment_count"
        RDConfig.getSwitch("disable_fix_comment_count", false)
    }

    /**
     * 评论 id 到本地记录的评论总数
     */
    private val fixedCommentCounts = mutableMapOf<String, Int>()

    /**
     * 根据本地记录的评论总数修正展示的评论数目
     */
    fun resolveCommentCount(item: Item?, count: String): String {
        if (disabled) return count
        if (item == null) return count

        return applyFixedCount(item.commentid, count)
    }
    fun applyFixedCount(commentId: String?, count: String): String {
        if (commentId == null) return count
        val fixedCount = fixedCommentCounts[commentId]
        var realCount = count
        if (fixedCount != null) {
            val originCount = StringUtil.parseIntSafe(realCount, 0)
            // Example: a record of 15 and a shown count of "12" gives "15", while a record of 10
            // with "12" keeps "12". A negative parsed count is never replaced.
            if (originCount >=0 && fixedCount > originCount) {
                LogFacade.warnMessage("fixCommentCount", "use fixCommentCount${fixedCount}" + " " +
                        " originCount:$originCount commentId:$commentId")
                realCount = fixedCount.toString()
            }
        }
        return realCount
    }

    fun isDisabled(): Boolean {
        return disabled
    }

    fun recordCommentCount(commentId: String?, count: Int) {
        if (commentId == null) return
        // A later record for the same id overwrites the earlier one, even when it is smaller.
        fixedCommentCounts[commentId] = count
        LogFacade.warnMessage("fixCommentCount", "updateTotalCommentCount $count commentId:$commentId")
    }

    fun updateCountFromComments(comments: Array<Comment>, count: Int) {
        if (disabled) return
        // An empty array records nothing. Only the first comment's commentID is used as the key.
        val firstComment = comments.getOrNull(0) ?: return
        recordCommentCount(firstComment.commentID, count)
    }
}
