/*
 * Tracks which comments the current user has cancelled a like on, using boolean flags in the
 * "sp_up_cancel_comment" preferences file keyed by user cache key, news id and comment id. The
 * revert functions then walk comment objects and lower each agree count by one when the comment is
 * flagged as cancelled and CommentUpDownStore no longer reports it as liked. A remote config flag
 * read once through AppConfig switches every revert off. Marking writes keys as user_news_cid,
 * while isUpCanceled looks keys up as user_cid_news.
 */
package com.tencent.news.shareprefrence

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import kotlin.math.max

object UpCanceledHelper {
    /* 已取消点赞过的评论操作 spfKey */
    private val upCancelSp by lazy {
        AppUtil.getSharedPreferences("sp_up_cancel_comment", Context.MODE_PRIVATE)
    }

    /**
     * Lazily read, so the config value seen on first access stays fixed for the process.
     */
    private val disableUpCancelSp by lazy {
        AppConfig.getBoolean("disable_up_cancel_minus_one")
    }

    fun isUpCancelDisabled(): Boolean {
        return disableUpCancelSp
    }

    fun getUpCancelPrefs(): SharedPreferences {
        return upCancelSp
    }

    fun markUpCanceled(cids: Array<String?>?, news_id: String?) {
        if (cids.isNullOrEmpty()) return
        if (news_id == null) return
        // Without a user cache key nothing is written, so a signed-out user records no cancels.
        val myUserCacheKey = UserInfoManager.getUserInfo().getUserCacheKey() ?: return
        val editor: SharedPreferences.Editor = getUpCancelPrefs().edit()
        for (cid in cids) {
            if (cid == null) continue
            editor.putBoolean("${myUserCacheKey}_${news_id}_${cid}", true)
        }
        editor.apply()
    }

    fun isUpCanceled(cid: String?, news_id: String?): Boolean {
        if (cid == null) return false
        if (news_id == null) return false
        // The reverts pass getReplyId as news_id here, so a null reply id means the comment counts
        // as not cancelled.
        val userCacheKey = UserInfoManager.getUserInfo().getUserCacheKey() ?: return false
        return getUpCancelPrefs().getBoolean("${userCacheKey}_${cid}_${news_id}", false)
    }

    /* 递归处理已取消点赞的评论及其回复 */
    fun revertUpCancelList(commentList: List<Comment>) {
        revertUpCancelRecursive(commentList.toTypedArray())
    }

    fun revertUpCancelReplyList(commentList: List<Comment>) {
        revertUpCancelShallow(commentList.toTypedArray())
    }

    fun revertUpCancelShallow(childList: Array<Comment>) {
        if (isUpCancelDisabled()) return
        for (child in childList) {
            val isUp = CommentUpDownStore.isUp(child.getCommentID(), child.getReplyId())
            val isCancel = isUpCanceled(child.getCommentID(), child.getReplyId())
            /* 已取消点赞且当前未点赞时，点赞数减一 */
            if (isCancel && !isUp) {
                // The agree count is parsed, lowered by one and floored at zero. For example, "5"
                // becomes "4", "0" stays "0", and an unparsable string becomes "0".
                child.setAgreeCount(max(StringUtil.parseIntOr(child.getAgreeCount(), 0) - 1, 0).toString())
            }
        }
    }

    fun revertUpCancelRecursive(commentList: Array<Comment>) {
        if (isUpCancelDisabled()) return
        for (comment in commentList) {
            val isUp = CommentUpDownStore.isUp(comment.getCommentID(), comment.getReplyId())
            val isCancel = isUpCanceled(comment.getCommentID(), comment.getReplyId())
            if (isCancel && !isUp) {
                comment.setAgreeCount(max(StringUtil.parseIntOr(comment.getAgreeCount(), 0) - 1, 0).toString())
            }
            // Each reply list goes through the shallow pass, so only one level of replies is
            // adjusted and replies nested inside replies are not visited.
            for (replyList in comment.getReplyList()) {
                revertUpCancelReplyList(replyList)
            }
        }
    }
}
