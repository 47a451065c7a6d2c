/*
 * Routes an Intent arriving from outside the app into the in-app router and reports how the jump
 * ended. open notifies the listener, builds a component request from the intent, attaches a timed
 * PagePerformanceInfo and the launch and recall interceptors, then starts routing with a
 * JumpCallback. The callback reports the router result to LaunchService, reports the jump target
 * through applyTarget, and finishes the hosting activity unless the request carries
 * not_finish_activity=true. On error the default path is relaunched whenever that activity was the
 * task root, while on success the result intent must also ask for it. The context and the mutable
 * listener are shared by open and both callbacks.
 */
package com.tencent.news.redirect.external

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.tencent.news.chain.ChainCallback
import com.tencent.news.forceupdate.ForceUpdateManager
import com.tencent.news.perf.api.PagePerformanceInfo
import com.tencent.news.perf.api.launch.LaunchService
import com.tencent.news.perf.api.launch.LaunchTag
import com.tencent.news.perf.api.launch.SchemeLaunchMonitor
import com.tencent.news.pip.PipManager
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.adapter.RequestFactory
import com.tencent.news.qnrouter.base.RouteListener
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.redirect.NewsJumpTarget
import com.tencent.news.redirect.interceptor.LaunchInterceptor
import com.tencent.news.redirect.interceptor.RecallInterceptor
import com.tencent.news.redirect.performance.JumpPerfTracker
import com.tencent.news.redirect.utils.CooperatorAppResolver
import com.tencent.news.redirect.utils.NewsJumpParser
import com.tencent.news.res.DrawableRes2
import com.tencent.news.startup.SplashIconSource
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.platform.DeviceBrandUtil

/**
 * 外部跳转新闻客户端的公共入口
 */
internal class ExternalJumper(
    private val context: Context,
    private var listener: RouteListener?
) {

    fun open(intent: Intent) {
        // The listener gets onFinish before any routing; the same listener later becomes the route
        // callback and receives the jump URI in applyTarget.
        listener?.onFinish()
        // Jumps with no recognised source are tagged "other", and this value flows into the
        // performance record and every report.
        val from = NewsJumpParser.getJumpFrom(intent) ?: "other"
        var ctx: Context = context
        // While picture-in-picture is showing, the request is built on the application context and
        // the hosting activity is finished without animation; the callbacks still use the original
        // context field.
        if (PipManager.isPipShowing()) {
            ctx = AppEnv.getApplication()
            (context as? Activity)?.let { activity ->
                activity.finish()
                activity.overridePendingTransition(DrawableRes2.no_anim, DrawableRes2.no_anim)
            }
        }
        val request = RequestFactory.fromIntent(ctx, intent, from)
        // ua is resolved once here and carried into the callbacks; a null or blank value drops the
        // extra report params in buildParams.
        val ua = CooperatorAppResolver.resolveTargetUa(request.uri, null)
        val newsId = NewsJumpParser.getNewsIdFromIntent(request.originIntent)
        request.putParcelable(
            "page_performance_info",
            PagePerformanceInfo(newsId, from).recordStartTime()
        )
        // LaunchInterceptor goes ahead of the request's existing interceptors and
        // RecallInterceptor after them.
        request.prependInterceptor(LaunchInterceptor())
            .appendInterceptor(RecallInterceptor())
        RouterFacade.interceptor?.onRouteResolved(request.uri, "otherapp")
        // If this returns early, onFinish has already fired but neither JumpCallback method will
        // run.
        if (!DeviceBrandUtil.isEnabled() && ForceUpdateManager.goHomeIfForced(context, "schema")) {
            return
        }
        RouterFacade.withIntentCallback(request, JumpCallback(request, newsId, intent, ua, from))
            .cancel()
            .setAnimations(0, 0)
            .setRouteCallback(listener)
            .go()
    }

    /**
     * Captures the per-request values so that success and failure report the same newsId, ua and
     * from.
     */
    private inner class JumpCallback(
        private val request: ComponentRequest,
        private val newsId: String?,
        private val jumpIntent: Intent,
        private val ua: String?,
        private val from: String
    ) : ChainCallback<Intent?> {
        override fun onSuccess(intent: Intent?) {
            LogUtils.logInfo("Router", "success, intent:$intent, uri:${request.uri}")
            val launchService = Services.get(LaunchService::class.java)
            // firstOrNull yields null when the request holds no route keys.
            launchService?.reportStage(
                LaunchTag.ExternalRouterEnd(
                    200,
                    "Success",
                    newsId,
                    request.routeKeys.firstOrNull(),
                    request.isClearTop
                )
            )
            // resolveTarget never returns null, so every success reports a target.
            applyTarget(jumpIntent, resolveTarget(request, intent), ua, from, newsId)

            val ctx = context
            if (shouldFinishActivity(request) && ctx is Activity) {
                ctx.finish()
                ctx.overridePendingTransition(0, 0)
                // Home is relaunched only if the result intent sets tmp_need_go_home and the
                // finished activity was the task root.
                if (shouldGoHome(intent) && ctx.isTaskRoot) {
                    RouterFacade.requestFromString(ctx, getDefaultPath())
                        .setAnimations(0, 0)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .go()
                }
            }
        }

        override fun onError(t: Throwable?) {
            // A throwable that is not a RouterException keeps code -1 and its own message; a null
            // throwable gives code -1 with a null message.
            var code = -1
            var msg = t?.message
            if (t is RouterException) {
                code = t.code
                msg = t.msg
            }
            val launchService = Services.get(LaunchService::class.java)
            launchService?.reportStage(
                LaunchTag.ExternalRouterEnd(
                    code,
                    msg,
                    newsId,
                    request.routeKeys.firstOrNull(),
                    request.isClearTop
                )
            )

            // The logged stack comes from a new Exception built here, not from t.
            LogUtils.logInfo("Router", "error, code:$code, msg:$msg, stack:${Log.getStackTraceString(Exception("jump error"))}")
            RouterFacade.interceptor?.onRouteFailed(request.uri, "otherapp", code)
            SplashIconSource.setSource("icon")
            // Every failure reports FAILED_CANCEL, whatever the router error was.
            applyTarget(jumpIntent, NewsJumpTarget.FAILED_CANCEL, ua, from, newsId)

            // The cold-launch failure is reported only for requests that are not clear-top.
            if (!request.isClearTop) {
                SchemeLaunchMonitor.reportColdLaunch(LaunchTag.SchemeStartTo(null, "Failed"))
            }

            val ctx = context
            if (shouldFinishActivity(request) && ctx is Activity) {
                ctx.finish()
                // Unlike success, no tmp_need_go_home flag is needed: a finished root activity
                // always relaunches the default path.
                if (ctx.isTaskRoot) {
                    RouterFacade.requestFromString(ctx, getDefaultPath())
                        .setAnimations(0, 0)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .go()
                }
            }
        }
    }

    /**
     * Example: ua "abc" with newsId null gives {uaParam=abc, news_id=null}, while a blank ua gives
     * null.
     */
    private fun buildParams(ua: String?, newsId: String?): Map<String, String?>? {
        return if (ua.isNullOrBlank()) {
            null
        } else {
            hashMapOf("uaParam" to ua, "news_id" to newsId)
        }
    }

    private fun applyTarget(intent: Intent, target: NewsJumpTarget?, ua: String?, from: String, newsId: String?) {
        if (target != null) {
            NewsJumpParser.reportExternalJump(target, from, buildParams(ua, newsId))
        }
        // The URI comes from the original jump intent, not from the routed result.
        listener?.onUriReceived(JumpPerfTracker.getJumpUri(intent))
    }

    private fun resolveTarget(request: ComponentRequest?, intent: Intent?): NewsJumpTarget {
        // A target in the result intent wins over one in the request extras; if neither is
        // present, NEWS_DETAIL is used and a warning is logged.
        val target = intent?.getSerializableExtra("news_jump_target") as NewsJumpTarget?
            ?: request?.extras?.getSerializable("news_jump_target") as NewsJumpTarget?
        return target ?: NewsJumpTarget.NEWS_DETAIL.also {
            LogUtils.logWarn("Router", "not found news_jump_target, use default $it, uri:${request?.uri}")
        }
    }

    private fun shouldFinishActivity(request: ComponentRequest): Boolean {
        val notFinish = request.extraMap["not_finish_activity"]
        // A missing key means finish; a present value is cast to Boolean, and true keeps the
        // activity open.
        return notFinish == null || !(notFinish as Boolean)
    }

    private fun shouldGoHome(intent: Intent?): Boolean {
        // A null result intent counts as false.
        return true == intent?.getBooleanExtra("tmp_need_go_home", false)
    }

    private fun getDefaultPath(): String {
        // The same DeviceBrandUtil flag also skips the forced-update check in open.
        return if (DeviceBrandUtil.isEnabled()) "car/horizontal" else "/home"
    }
}
