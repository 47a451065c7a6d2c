/*
 * Loads a news item's comment list on the IO dispatcher and picks the first comment whose reply
 * text is non-empty. fetchCommentContent builds a request and runs it through
 * NetworkCommandHelper. It then suspends until a CommentFetchCallback resumes it. That callback
 * checks the request tag and calls back into findValidComment on this fetcher to choose the
 * comment. The result pairs the chosen text with the list's total count, or is null on error or
 * cancel.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import androidx.annotation.VisibleForTesting
import com.tencent.news.http.NetworkCommandHelper
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.commentlist.CommentRequestManager
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.module.comment.pojo.CommentList
import com.tencent.news.utils.text.StringUtil
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

/**
 * fetch第一条正常的评论
 */
class CareVideoCommentFetcher {
    init {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2910, 1.toShort()
        )
        // In the constructor the redirector is only notified, with no early return, so
        // construction goes on either way.
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }
    }

    suspend fun fetchCommentContent(item: Item, channel: String): Pair<String?, Int?>? {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2910, 2.toShort()
        )
        // With a redirector present, the raw continuation is handed to it. It may either return a
        // value at once or resume later, the two outcomes suspendCoroutineUninterceptedOrReturn
        // allows.
        return if (null != redirector) {
            suspendCoroutineUninterceptedOrReturn<Pair<String?, Int?>?> {
                redirector.redirect(2.toShort(), this, item, channel, it)
            }
        } else withContext(kotlinx.coroutines.Dispatchers.IO) {
            // 异步获取评论数据
            suspendCoroutine<Pair<String?, Int?>?> {
                // The timestamp makes the tag differ between calls, and the callback compares it
                // with request.traceId to drop a response that does not belong to this request.
                val requestTag = "getNewComment_" + System.currentTimeMillis()
                val commentService = CommentRequestManager()
                val request = commentService.buildCommentRequest(
                        item, requestTag, channel, null, null, 1, null)
                // The continuation is passed to the callback, which must resume it exactly once;
                // the coroutine stays suspended until then.
                NetworkCommandHelper.executeCommand(request, CommentFetchCallback(requestTag, this@CareVideoCommentFetcher, it))
            }
        }
    }

    /**
     * @return 找到的有效评论或null, (目前只找第一条正常的评论)
     */
    @VisibleForTesting
    fun findValidComment(list: CommentList?): Comment? {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2910, 3.toShort()
        )
        if (null != redirector) {
            return redirector.redirect(3.toShort(), this, list) as Comment?
        }
        // 找到第一条正常的评论
        list?.allCommentList?.forEach {
            if (it.isEmpty()) return@forEach
            val comment = it.lastOrNull()
            if (comment != null && !StringUtil.isEmpty(comment.replyContent)) {
                return comment
            }
        }
        // Reached for a null list, a null allCommentList, or when no group ends in a comment with
        // text.
        return null
    }
}
