/*
 * Handles the server response to a comment dislike request built by
 * ThumbDownManager.sendDislikeUpdate. The constructor keeps the comment id, reply id and dislike
 * flag so that a successful response can update the local comment count through the CommentListApi
 * service. Errors show a toast and log under TAG, and cancellation does nothing locally. The
 * constructor and each callback first hand off to a registered redirector if one is present.
 */
package com.tencent.news.down

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.comment.list.api.CommentListApi
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class ThumbDownCallback(
    private val commentId: String,
    private val replyId: String,
    private val dislike: Boolean
) : ResponseCallback<ThumbDownResp?> {
    init {
        val redirector = PatchRedirectCenter.getRedirector(24999, 1)
        redirector?.redirect(1.toShort(), this, commentId, replyId, dislike)
    }

    override fun onSuccess(
        request: TNRequest<ThumbDownResp?>?,
        response: CommandResult<ThumbDownResp?>?
    ) {
        val redirector = PatchRedirectCenter.getRedirector(24999, 2)
        if (redirector != null) {
            redirector.redirect(
                2.toShort(),
                this,
                request,
                response
            )
        } else {
            // Only a response carrying parsed data is handled. ret must be exactly 0 for the count
            // update, so a null ret or any nonzero value skips it but is still logged.
            response?.takeIf {
                it.data != null
            }?.data?.also { data ->
                if (data.ret == 0) {
                    // The service lookup may yield null, in which case the count is simply not
                    // updated.
                    Services.get(CommentListApi::class.java)?.updateCommentCount(
                        commentId,
                        replyId,
                        dislike
                    )
                }
                if (AppUtil.isDebugMode()) {
                    ToastHelper2.getInstance().showIfEnabledFor("ret: " + data.ret, 0)
                }
                LogFacade.warnMessage(TAG, "ret: " + data.ret)
            }
        }
    }

    override fun onCanceled(
        request: TNRequest<ThumbDownResp?>?,
        response: CommandResult<ThumbDownResp?>?
    ) {
        // Without a redirector, a cancelled request leaves counts and UI untouched.
        val redirector = PatchRedirectCenter.getRedirector(24999, 4)
        if (redirector != null) {
            redirector.redirect(
                4.toShort(),
                this,
                request,
                response
            )
        }
    }

    override fun onError(
        request: TNRequest<ThumbDownResp?>?,
        response: CommandResult<ThumbDownResp?>?
    ) {
        val redirector = PatchRedirectCenter.getRedirector(24999, 3)
        if (redirector != null) {
            redirector.redirect(
                3.toShort(),
                this,
                request,
                response
            )
        } else {
            // This toast shows regardless of debug mode, unlike the ret toast on the success path.
            // The log records the response's error and message, either of which may print as null.
            ToastHelper2.getInstance().showIfEnabledFor("操作失败，请稍后重试", 0)
            LogFacade.error(
                TAG,
                "status: " + response?.error + " msg: " + response?.message
            )
        }
    }

    companion object {
        const val TAG = "CaiManager"
    }
}
