/*
 * Handles the response to a draft-save request. Each outcome notifies the optional
 * SaveDraftCallback, logs through ArticlePublishHelper and passes the response model to
 * PublishFloatWindowNotifier.postResultEvent. Cancel and error are both treated as save failures.
 * onSuccess checks the response code again: code 0 and the two codes listed there count as saved,
 * and that path shows a short toast for either outcome. Every method first asks
 * PatchRedirectCenter for a redirector under class id 19392 and a per-method index; if one is
 * returned, the call goes to it and the local body is skipped.
 */
package com.tencent.news.pubarticle

import android.widget.Toast
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.dlplugin.plugin_interface.publish.IArticlePublish
import com.tencent.news.pubarticle.model.PublishResModel
import com.tencent.news.pubarticle.model.getRespCode
import com.tencent.news.pubarticle.model.getRespMsg
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

open class DraftSaveListener(callback: IArticlePublish.SaveDraftCallback?) : ResponseCallback<PublishResModel> {
    /**
     * Only the non-redirected constructor path assigns this field here. Every use is a safe call,
     * so a null callback just skips the notification.
     */
    var callback: IArticlePublish.SaveDraftCallback? = null

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19392, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, callback)
        } else {
            this.callback = callback
        }
    }

    override fun onCanceled(
        request: TNRequest<PublishResModel>?, result: CommandResult<PublishResModel>?
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19392, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, request, result)
            return
        }
        // With no result or no data, the code falls back to 0 and the message to null, so the log
        // reads "code:0 msg:null". postResultEvent then ignores the null model.
        val respCode: Int = result?.data?.getRespCode() ?: 0
        val respMsg: String? = result?.data?.getRespMsg()
        callback?.onSaveError()
        ArticlePublishHelper.logMessage("存储失败: code:$respCode msg:$respMsg")
        PublishFloatWindowNotifier.postResultEvent(result?.data)
    }

    override fun onError(
        request: TNRequest<PublishResModel>?,
        result: CommandResult<PublishResModel>?
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19392, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, request, result)
            return
        }
        val respCode: Int = result?.data?.getRespCode() ?: 0
        val respMsg: String? = result?.data?.getRespMsg()
        callback?.onSaveError()
        ArticlePublishHelper.logMessage("存储失败: code:$respCode msg:$respMsg")
        PublishFloatWindowNotifier.postResultEvent(result?.data)
    }

    override fun onSuccess(
        request: TNRequest<PublishResModel>?,
        result: CommandResult<PublishResModel>
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19392, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, request, result)
            return
        }
        val respCode: Int = result.data.getRespCode()
        // Example: code -50034 matches the empty branch and falls through to the success toast and
        // onSaveSuccess. Code -1 takes the else branch and returns before reaching them.
        if (respCode != 0) {
            when (respCode) {
                -50033, -50034 -> {}
                else -> {
                    ToastHelper2.getInstance().showWithDuration("存储失败", Toast.LENGTH_SHORT)
                    ArticlePublishHelper.logMessage("存储失败: code:" + respCode + " msg:" + result.data.getRespMsg())
                    callback?.onSaveError()
                    PublishFloatWindowNotifier.postResultEvent(result.data)
                    return
                }
            }
        }
        ToastHelper2.getInstance().showWithDuration("存储成功", Toast.LENGTH_SHORT)
        callback?.onSaveSuccess()
        PublishFloatWindowNotifier.postResultEvent(result.data)
    }
}
