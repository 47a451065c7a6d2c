/*
 * App-wide WebView timer pause and resume, to be called on the main thread.
 */
package com.tencent.news.webview.api.jsapi

import androidx.annotation.MainThread

/**
 * 生命周期，两个接口分开
 */
interface WebViewGlobalLifecycle {
    @MainThread
    fun pauseTimers()

    @MainThread
    fun resumeTimers()
}
