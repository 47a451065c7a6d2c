/*
 * Starts visitor-mode navigation from an Intent's key_uri extra and reports success as a Boolean.
 * Only URIs with the article prefix are routed, suspending until the router's callback answers.
 * JumpCallback resumes the caller with true on success and false on error.
 */
package com.tencent.news.visitor.home

import android.content.Context
import android.content.Intent
import com.tencent.news.chain.ChainCallback
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.TipDisplay
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 访客模式启动跳转
 *
 * @property context [Context]
 * @property intent [Intent]
 */
class VisitorModeJump(private val context: Context, private val intent: Intent?) {

    /**
     * The same instance serves as both interceptor and route handler for the request built in
     * navigateToScheme.
     */
    private val jumpParams = VisitorModeRouteInterceptor()

    /**
     * 跳转结果回调处理
     */
    class JumpCallback(private val cont: Continuation<Boolean>) : ChainCallback<Intent?> {

        // Debug builds show a tip chosen by exception type; every build logs the error and resumes
        // with false.
        override fun onError(th: Throwable?) {
            if (AppUtil.isDebugMode()) {
                when (th) {
                    is IllegalRouteException -> {
                        TipDisplay.showTip("[Debug] 不支持的页面类型: ${th.route}")
                    }
                    is TimeoutException -> {
                        TipDisplay.showTip("[Debug] 底层页加载超时")
                    }
                    else -> {
                        TipDisplay.showTip("[Debug] 路由跳转错误")
                    }
                }
            }
            LogFacade.errorWithThrowable("VisitorModeJumpDispatcher", "jump error:", th)
            cont.resume(false)
        }

        override fun onSuccess(data: Intent?) {
            onJumpSuccess(data)
        }

        // The Intent argument is ignored; success is reported only as true.
        fun onJumpSuccess(intent: Intent?) = cont.resume(true)
    }

    /**
     * 通过Scheme跳转
     *
     * @param scheme String
     */
    private suspend fun navigateToScheme(scheme: String): Boolean =
        suspendCoroutine {
            // detail_privacy_dialog is the same key that applyPrivacyDialog checks before adding
            // dialog texts.
            RouterFacade.requestFromString(context, scheme)
                .putExtra("visitor_mode_scheme_jump", true)
                .putExtra("detail_privacy_dialog", true)
                .appendInterceptor(jumpParams)
                .addRouteHandler(jumpParams)
                .withCallback(JumpCallback(it))
                .start()
        }

    /**
     * 解析Intent并跳转
     *
     * @return [Boolean]
     */
    internal suspend fun jumpFromIntent(): Boolean {
        val uri = intent?.extras?.getString("key_uri")
        // Comparing with true makes a null uri a non-match, so a missing extra returns false
        // without routing.
        if (uri?.startsWith("qqnews://article_9527") == true) {
            return navigateToScheme(uri)
        }
        return false
    }
}
