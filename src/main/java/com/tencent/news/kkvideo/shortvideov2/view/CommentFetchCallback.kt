/*
 * Receives the HTTP outcome of the comment request started by CareVideoCommentFetcher and resumes
 * that fetcher's suspended coroutine with the result. Cancel and error both resume with null.
 * Success resumes with a pair of the chosen comment text and the list's total count. The fetcher's
 * findValidComment does the picking, and only when the response's traceId equals the tag given at
 * construction.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.module.comment.pojo.CommentList
import com.tencent.news.ui.emojiinput.utils.EmojiUtil
import com.tencent.renews.network.base.command.CacheHttpRequest
import com.tencent.renews.network.base.command.HttpCode
import com.tencent.renews.network.base.command.HttpRecvListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Each instance serves a single request; since a continuation can be resumed only once, only one
 * of the three listener methods may complete for it.
 */
class CommentFetchCallback(
        val requestTag: String,
        val fetcher: CareVideoCommentFetcher,
        val continuation: Continuation<Pair<String?, Int?>?>
) : HttpRecvListener {
    init {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2908, 1.toShort()
        )
        if (null != redirector) {
            redirector.redirect(1.toShort(), this, requestTag, fetcher, continuation)
        }
    }

    /**
     * Resumes with null, so the fetcher returns null and no count is known.
     */
    override fun onHttpRecvCancelled(request: CacheHttpRequest) {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2908, 4.toShort()
        )
        if (null != redirector) {
            redirector.redirect(4.toShort(), this, request)
            return
        }
        // 返回空
        continuation.resume(null)
    }

    override fun onHttpRecvError(request: CacheHttpRequest, code: HttpCode, msg: String) {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2908, 3.toShort()
        )
        if (null != redirector) {
            redirector.redirect(3.toShort(), this, request, code, msg)
            return
        }
        // 返回空
        continuation.resume(null)
    }

    override fun onHttpRecvOK(request: CacheHttpRequest, response: Any) {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2908, 2.toShort()
        )
        if (null != redirector) {
            redirector.redirect(2.toShort(), this, request, response)
            return
        }
        // A response of another type becomes null, which leads to a null text and a null count.
        val commentList = response as? CommentList
        var targetComment: Comment? = null
        // On a tag mismatch no comment is chosen, but the count below still comes from this
        // response.
        if (requestTag == request.traceId) {
            // 确保是同一次请求而不是上次遗留的
            targetComment = fetcher.findValidComment(commentList)
        }
        var commentText = targetComment?.replyContent
        // Example: a reply made only of emoji, such as two smileys, becomes those two plus a
        // trailing space; text with any other character is left unchanged.
        if (null != commentText && EmojiUtil.isPureEmoji(commentText)) {
            // 文字全是emoji时, 在末尾添加一个空格
            commentText += " "
        }
        // The pair may be (null, null), (null, count) or (text, count); on this path the pair
        // itself is never null.
        continuation.resume(commentText to commentList?.showTotalNum)
    }

}
