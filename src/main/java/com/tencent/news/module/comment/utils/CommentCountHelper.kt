/*
 * Sets the accessibility description on the tail comment-count view that sits near a count
 * TextView, and only does so while touch exploration is on. It finds the target by walking up from
 * the TextView to the comment_count_root ancestor and then searching down for tail_comment_count,
 * so the TextView itself is never changed.
 */
package com.tencent.news.module.comment.utils

import android.view.View
import android.widget.TextView
import com.tencent.news.commentlist.CommentListIds
import com.tencent.news.extension.getStringById
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.utils.other.setContentDescriptionDelayed
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.view.ViewUtils

/**
 * 为评论数控件设置无障碍朗读描述。
 */
object CommentCountHelper {

    /**
     * 设置评论总数到 countTv
     * @param countTv View中的评论总数
     * @param emptyCount 是否评论数为空
     * @param count 设置的评论数
     */
    fun setCommentCountText(countTv: TextView, emptyCount: Boolean, count: String) {
        // Screen-reader text is only needed while touch exploration is active, so the view lookups
        // are skipped otherwise.
        if (!DeviceInfo2.isTouchExplorationEnabled()) return

        val root = ViewUtils.findAncestorById(countTv, CommentListIds.comment_count_root)
        val tailCommentCount = root?.findViewById<View?>(ResIds.tail_comment_count)
        // If no matching ancestor exists, or it holds no tail view, the call ends silently.
        if (tailCommentCount == null) {
            return
        }

        // 评论数为空时使用单独的提示文案
        if (emptyCount) {
            tailCommentCount.setContentDescriptionDelayed(getStringById(ResourceIdTable.welcome_to_post_comment))
        } else {
            // Example: a count of "12" gives "12" followed by the comment_counts string.
            tailCommentCount.setContentDescriptionDelayed(count + getStringById(ResourceIdTable.comment_counts))
        }

    }

    fun resetCommentCount(countTv: TextView) {
        // An empty count makes the description just the comment_counts string.
        setCommentCountText(countTv, false, "")
    }
}
