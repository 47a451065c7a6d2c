/*
 * Handles the response to a full publish request for one PublishData. Every outcome notifies the
 * optional PublishArticleCallback and drives PublishFloatWindowNotifier in a fixed order: show,
 * then the terminal event, then the result. Cancel and error report failure directly. Success is
 * checked again by response code, where 0 and the two listed codes count as published. A published
 * article is also reported as ev_pub_success with fields taken from publishData, after which the
 * camera cache is cleared through CameraCacheCleaner. Every method defers to a redirector under
 * class id 19389 when present.
 */
package com.tencent.news.pubarticle

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.ReportEvent2
import com.tencent.news.dlplugin.plugin_interface.publish.IArticlePublish
import com.tencent.news.model.PublishData
import com.tencent.news.pubarticle.model.PublishResModel
import com.tencent.news.pubarticle.model.getArticleId
import com.tencent.news.pubarticle.model.getRespCode
import com.tencent.news.pubarticle.model.getRespMsg
import com.tencent.news.publish.CameraCacheCleaner
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * desc: 发布
 */
class PublishTaskListener(publishData: PublishData, callback: IArticlePublish.PublishArticleCallback?) : ResponseCallback<PublishResModel> {
    /**
     * Only the non-redirected constructor path sets this lateinit field here. Every handler reads
     * it, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var publishData: PublishData
    var callback: IArticlePublish.PublishArticleCallback? = null

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19389, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, publishData, callback)
        } else {
            this.publishData = publishData
            this.callback = callback
        }
    }

    override fun onCanceled(request: TNRequest<PublishResModel>?, result: CommandResult<PublishResModel>?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19389, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, request, result)
            return
        }
        callback?.onPublishError()
        // Show is posted before the cancel event. postResultEvent drops the result event when the
        // result data is null.
        PublishFloatWindowNotifier.postShowEvent(publishData)
        PublishFloatWindowNotifier.postCancelEvent(publishData)
        PublishFloatWindowNotifier.postResultEvent(result?.data)
    }

    override fun onError(request: TNRequest<PublishResModel>?, result: CommandResult<PublishResModel>?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19389, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, request, result)
            return
        }
        callback?.onPublishError()
        PublishFloatWindowNotifier.postShowEvent(publishData)
        PublishFloatWindowNotifier.postErrorEvent(publishData)
        PublishFloatWindowNotifier.postResultEvent(result?.data)
    }

    override fun onSuccess(request: TNRequest<PublishResModel>?, result: CommandResult<PublishResModel>) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19389, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, request, result)
            return
        }
        val respCode: Int = result.data.getRespCode()
        if (respCode != 0) {
            // Example: -50033 falls through to the success path just like 0. Any other nonzero
            // code, such as -1, logs the code and message, reports an error and returns.
            when (respCode) {
                -50033, -50034 -> {}
                else -> {
                    ArticlePublishHelper.logMessage("发布失败: code:" + respCode + " msg:" + result.data.getRespMsg())
                    callback?.onPublishError()
                    PublishFloatWindowNotifier.postShowEvent(publishData)
                    PublishFloatWindowNotifier.postErrorEvent(publishData)
                    PublishFloatWindowNotifier.postResultEvent(result.data)
                    return
                }
            }
        }
        callback?.onPublishSuccess(result.data.getArticleId())
        // weibo_pub_type comes from PublishTypeMapper, which maps Article to "img", Video to
        // "video" and any other type to "weibo".
        ReportEvent2.ReportEventBuilder()
            .setId("ev_pub_success")
            .putParam("article_id", result.data.getArticleId())
            .putParam("article_type", publishData.type)
            .putParam("pub_from", publishData.pubFrom)
            .putParam("weibo_pub_type", PublishTypeMapper.toTypeLabel(publishData.type))
            .putParam("pub_event_from", publishData.pubEventFrom)
            .report()
        PublishFloatWindowNotifier.postShowEvent(publishData)
        PublishFloatWindowNotifier.postSuccessEvent(publishData)
        PublishFloatWindowNotifier.postResultEvent(result.data)
        // The cache is cleared only on success, after all events have been posted; the failure
        // paths leave it in place.
        CameraCacheCleaner.clearCameraCache()
    }
}
