/*
 * Wraps one WebViewLifecycle, forwarding each of its four calls to it and then logging the wrapped
 * class's simple name. As an AppStateListener it also maps app foreground to resumeTimers and
 * background to pauseTimers. Both are posted through AppUtil.runOnMainThread, so the main-thread
 * rule holds whichever thread reports the app state change.
 */
package com.tencent.news.webview.api.lifecycle

import com.tencent.news.activitymonitor.applifecycle.AppStateListener
import com.tencent.news.log.LogFacade
import com.tencent.news.utils.AppUtil
import com.tencent.news.webview.api.jsapi.WebViewLifecycle

private const val TAG = "WebViewLifecycleDelegate"

/**
 * 管理WebView生命周期
 */
class WebViewLifecycleDelegate(lifeCycle: WebViewLifecycle) : WebViewLifecycle, AppStateListener {

    private lateinit var wrappedLifeCycle: WebViewLifecycle

    private lateinit var webViewName: String

    init {
        wrappedLifeCycle = lifeCycle
        webViewName = lifeCycle.javaClass.simpleName
    }

    val lifeCycle: WebViewLifecycle
        get() = wrappedLifeCycle

    override fun onForeground() {
        AppUtil.runOnMainThread { resumeTimers() }
    }

    override fun onBackground() {
        AppUtil.runOnMainThread { pauseTimers() }
    }

    override fun onPause() {
        wrappedLifeCycle.onPause()
        LogFacade.error(TAG, "$webViewName onPause.")
    }

    override fun onResume() {
        wrappedLifeCycle.onResume()
        LogFacade.error(TAG, "$webViewName onResume.")
    }

    override fun pauseTimers() {
        wrappedLifeCycle.pauseTimers()
        LogFacade.error(TAG, "$webViewName pauseTimers when app be background.")
    }

    override fun resumeTimers() {
        wrappedLifeCycle.resumeTimers()
        LogFacade.error(TAG, "$webViewName resumeTimers when app be foreground.")
    }
}
