/*
 * Reports the start and end of network requests as launch stages, but only when the app was opened
 * from a push-like source. request() and reportResult() send a start stage before the request
 * runs, and reportNetworkEvent sends the end stage with a code and message. Every report goes
 * through isPushSource first. If Services.get returns no LaunchService, nothing is sent.
 */
package com.tencent.news.perf.api

import com.tencent.news.http.NetworkCommandHelper
import com.tencent.news.perf.api.launch.LaunchService
import com.tencent.news.perf.api.launch.LaunchTag
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.SplashIconSource
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.CacheHttpRequest
import com.tencent.renews.network.base.command.HttpRecvListener
import com.tencent.renews.network.base.command.TNRequest

object ApiPerfReporter {
    private val pushSources = setOf(
        "push",
        "weixin",
        "mobileQQPush"
    )

    /**
     * A null source falls back to SplashIconSource.getSource(). The match is exact against the
     * three entries, so "Push" or a null fallback does not count.
     */
    fun isPushSource(source: String?) : Boolean {
        var nativeStartFrom : String?  = source
        if (nativeStartFrom == null) {
            nativeStartFrom = SplashIconSource.getSource()
        }
        return nativeStartFrom in pushSources
    }

    fun request(
        request: CacheHttpRequest?,
        callback: HttpRecvListener?,
        source: String?
    ): TNRequest<*> {
        // The start stage is sent before the command executes, so it precedes any end stage from
        // the callback.
        reportCgiEvent(request?.url, source)
        return NetworkCommandHelper.executeCommand(request, PerfHttpCallback(callback))
    }

    fun reportResult(result: TNRequest<Any>) {
        // The start stage is sent before start() is called, keeping it ahead of the request's own
        // outcome.
        reportCgiEvent(result.urlString, null)
        result.start()
    }

    fun reportNetworkEvent(
        url: String?,
        code: Int,
        message: String?,
    ) {
        // Passing null means the push check always uses SplashIconSource, unlike reportCgiEvent,
        // which can be given an explicit source.
        if (!isPushSource(null)) {
            return
        }
        // The name is the file-name part of the URL. A null message is reported as "Unknown".
        Services.get(LaunchService::class.java)?.reportStage(
            LaunchTag.DetailPageRequestEnd(
                name = StringUtil.getUrlFileName(url),
                code = code,
                message = message ?: "Unknown"
            )
        )
    }

    fun reportCgiEvent(
        url: String?,
        source: String?
    ) {
        if (!isPushSource(source)) {
            return
        }
        Services.get(LaunchService::class.java)?.reportStage(
            LaunchTag.DetailPageRequestStart(
                name = StringUtil.getUrlFileName(url)
            )
        )
    }
}
