/*
 * Processes "article_1000" and "article_9527" targets. It first runs the base
 * SchemeRedirectProcessor handling, then, when "needlogin=1", routes only after
 * SwitchAccountInterceptor succeeds. Routing tries a series of processors in order, and the first
 * to accept decides whether the chain is set up or proceeds. Errors on requests that were not
 * cancelled are logged and shown as a toast on the main thread.
 */
package com.tencent.news.redirect.processor.jump

import android.content.Intent
import android.net.Uri
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainCallback
import com.tencent.news.oauth.SwitchAccountInterceptor
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.redirect.processor.SchemeRedirectProcessor
import com.tencent.news.redirect.processor.newsjump.special.NewsJumpSchemeRouter
import com.tencent.news.redirect.utils.NewsJumpParser
import com.tencent.news.res.R
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import java.util.Locale

@IntentProcessor(target = ["article_1000", "article_9527"])
class Article9527RouteProcessor : SchemeRedirectProcessor() {
    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        super.handleRequest(request, chain, intent)
        // The original intent's data is preferred over request.uri, so query parameters come from
        // what the caller actually launched with.
        val uri = request.originIntent?.data ?: request.uri

        // 检查是否需要登录
        if ("1".equals(uri.getQueryParameter("needlogin"), true)) {
            chain.interceptWith(SwitchAccountInterceptor(), intent, object : ChainCallback<Intent> {
                override fun onError(error: Throwable) {
                    chain.error(error)
                }

                override fun onSuccess(response: Intent?) {
                    routeByAction(uri, request, chain, intent)
                }
            })
        } else {
            routeByAction(uri, request, chain, intent)
        }
    }

    override fun onRequestError(request: ComponentRequest, chain: Chain<Intent>, error: Throwable?) {
        if (!request.isCancelled) {
            LogUtils.logError("Processor" + "9527", "9527跳转失败", error)
            showToastAsync()
        }
        super.onRequestError(request, chain, error)
    }

    private fun routeByAction(uri: Uri?, request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        uri?.also {
            // Article9527Processor is inserted before any branch runs, so it is next in line
            // whenever a branch below lets the chain proceed.
            chain.insertNext(Article9527Processor())
            val act = uri.getQueryParameter("act")?.lowercase(Locale.getDefault())
            val newsId = NewsJumpParser.getNewsIdFromIntentOrUri(request.originIntent, request.uri)
            val channel = NewsJumpParser.getChannelFromNewsId(newsId, request.extras, request.originIntent, request.uri)
            // Only the first condition that returns true is acted on, and each test runs its
            // processor, which can have side effects. SchemeUriProcessor and
            // AsyncArticleTypeProcessor lead to setup(), RedpacketSignProcessor and
            // NewsJumpSchemeRouter lead to proceed(), and if none accepts the request, paramsError
            // is reported.
            when {
                SchemeUriProcessor(request, chain, uri, channel, createCallback(request, chain)).dispatch() -> setup()
                RedpacketSignProcessor(request, uri, act).handle() -> proceed(request, chain, intent)
                NewsJumpSchemeRouter(request, chain, newsId, uri, channel).handleSchemeJump() -> proceed(request, chain, intent)
                AsyncArticleTypeProcessor(request, chain, newsId, channel, uri, createCallback(request, chain)).process() -> setup()
                else -> paramsError(chain, uri)
            }
        } ?: paramsError(chain, uri!!)
    }

    private fun showToastAsync() {
        // runOnMainThread makes the toast appear on the main thread, whatever thread reported the
        // error.
        AppUtil.runOnMainThread {
            val msg = ViewUtils.getStringRes(R.string.str_get_article_info_failed)
            ToastHelper2.getInstance().showIfEnabled(msg)
        }
    }
}
