/*
 * Sends a recall request when a launch is marked as coming from activation, and resets jump
 * targets before the intent moves on. handleRequest checks the from_active extra and, when it is
 * set, posts the passThroughParams map to the recall endpoint through requestRecall. It then
 * clears the "outer" jump target, sets "fromLandPage" when the video filter claims the uri, and
 * calls chain.next. The response is parsed into TNBaseModel by parseRecallModel and delivered to a
 * RecallCallback, and handleRequest goes on without using it. Each method defers to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.redirect.interceptor

import android.content.Intent
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.chain.Chain
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.model.pojo.TNBaseModel
import com.tencent.news.network.HostConfig
import com.tencent.news.news.list.api.JumpApi
import com.tencent.news.qnrouter.base.IntentInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.video.api.VideoInterceptFilter
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequest.PostRequest

/**
 * 召回的拦截器，用于处理召回相关逻辑
 */
class RecallInterceptor : IntentInterceptor() {

    /**
     * Kept static so the json parser lambda in requestRecall can call it without an instance.
     */
    companion object {

        /**
         * 解析召回消息
         */
        @JvmStatic
        fun parseRecallModel(content: String?): TNBaseModel? {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19701, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), content) as TNBaseModel?
            } else {
                // Gson maps the raw body onto TNBaseModel; a null content string makes fromJson
                // return null.
                return GsonProvider2.getGson().fromJson(content, TNBaseModel::class.java)
            }
        }
    }

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19701, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Receives the recall response; requestRecall asks for it off the main thread through
     * responseOnMain(false).
     */
    class RecallCallback : ResponseCallback<TNBaseModel> {

        init {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19700, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            }
        }

        override fun onSuccess(request: TNRequest<TNBaseModel>, result: CommandResult<TNBaseModel>) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19700, 2.toShort())
            if (redirector != null) {
                redirector.redirect(2.toShort(), this, request, result)
            } else {
                val model = result.data
            }
        }

        override fun onCanceled(request: TNRequest<TNBaseModel>, result: CommandResult<TNBaseModel>) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19700, 4.toShort())
            if (redirector != null) {
                redirector.redirect(4.toShort(), this, request, result)
            }
        }

        override fun onError(request: TNRequest<TNBaseModel>, result: CommandResult<TNBaseModel>) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19700, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, request, result)
            }
        }
    }


    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19701, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, request, chain, intent)
        } else {
            // Kotlin equality is null-safe, so a missing from_active extra compares unequal and no
            // recall is sent.
            if ("1" == request.extras.getString("from_active")) {
                // A missing passThroughParams entry casts to null and is passed to requestRecall
                // as null.
                requestRecall(request.extraMap.get("passThroughParams") as MutableMap<String, String>?)
            }
            Services.instance()
            // The outer jump target is cleared on every request before any new target is set.
            Services.get(JumpApi::class.java)?.clearJumpTarget("outer")
            Services.instance()
            // Comparing with true treats a missing filter service, which gives null, the same as
            // no intercept.
            if (Services.get(VideoInterceptFilter::class.java)?.shouldIntercept(request.rawUri) == true) {
                Services.instance()
                Services.get(JumpApi::class.java)?.setJumpTarget("fromLandPage")
            }
            // The intent continues down the chain whether or not a recall was sent.
            chain.next(intent)
        }
    }

    /**
     * 召回请求
     */
    fun requestRecall(params: MutableMap<String, String>?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19701, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, params)
        } else {
            // The body parameters come straight from the pass-through map, and the url is the
            // configured rHost followed by gw/appFull/doRecall.
            val request = PostRequest<TNBaseModel>(HostConfig.getUrls().rHost + "gw/appFull/doRecall").addBodyParams(params)
            request.responseOnMain(false).jsonParser { content ->
                parseRecallModel(content)
            }.response(RecallInterceptor.RecallCallback()).submit()
        }
    }
}
