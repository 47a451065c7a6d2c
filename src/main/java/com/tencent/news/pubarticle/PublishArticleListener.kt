/*
 * Receives the response to a publish request and relays it to an optional PublishArticleCallback.
 * Cancel and error both call onPublishError and log the failure. Success passes the article id
 * from the response to onPublishSuccess and then starts RegisterAuthHelper.startAuthCheck. Unlike
 * DraftSaveListener and PublishTaskListener, this listener does not inspect the response code, so
 * any delivered success is reported as published. Each method defers to a redirector under class
 * id 19387 when one exists.
 */
package com.tencent.news.pubarticle

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.dlplugin.plugin_interface.publish.IArticlePublish
import com.tencent.news.pubarticle.impl.PublishLog
import com.tencent.news.pubarticle.model.PublishResModel
import com.tencent.news.publish.RegisterAuthHelper
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class PublishArticleListener(callback: IArticlePublish.PublishArticleCallback?) : ResponseCallback<PublishResModel> {
    var callback: IArticlePublish.PublishArticleCallback? = null

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19387, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, callback)
        } else {
            this.callback = callback
        }
    }

    override fun onCanceled(request: TNRequest<PublishResModel>?, result: CommandResult<PublishResModel>?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19387, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, request, result)
            return
        }
        callback?.onPublishError()
        PublishLog.logInfo("PublishArticleCallbackOnRegister", "注册-本地存草稿失败")
    }

    override fun onError(request: TNRequest<PublishResModel>?, result: CommandResult<PublishResModel>?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19387, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, request, result)
            return
        }
        callback?.onPublishError()
        PublishLog.logInfo("PublishArticleCallbackOnRegister", "注册-本地存草稿失败")
    }

    override fun onSuccess(request: TNRequest<PublishResModel>?, result: CommandResult<PublishResModel>?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19387, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, request, result)
            return
        }
        // The article id is null when the result or its data is null, and onPublishSuccess still
        // runs with that null.
        callback?.onPublishSuccess(result?.data?.articleId)
        // The auth check starts only after the callback has been told of success.
        RegisterAuthHelper.startAuthCheck()
        PublishLog.logError("PublishArticleCallbackOnRegister", "注册-本地存草稿成功")
    }
}
