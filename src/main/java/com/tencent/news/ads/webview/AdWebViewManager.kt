/*
 * Lifecycle entry points that the ad web view fragment calls: init, attach, release and destroy,
 * each with an empty body.
 */
package com.tencent.news.ads.webview

import android.content.Context
import com.tencent.smtt.sdk.WebView

/**
 * 空实现，getWebView 始终返回 null。
 */
object AdWebViewManager {

    fun init(context: Context) {
    }

    fun getWebView(): WebView? {
        return null
    }

    fun attach() {
    }

    fun release() {
    }

    fun destroy() {
    }
}
