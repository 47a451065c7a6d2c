/*
 * Adds per-page onResume and onPause to the global timer calls.
 */
package com.tencent.news.webview.api.jsapi

import androidx.annotation.MainThread

interface WebViewLifecycle : WebViewGlobalLifecycle {
    @MainThread
    fun onResume()

    @MainThread
    fun onPause()
}
