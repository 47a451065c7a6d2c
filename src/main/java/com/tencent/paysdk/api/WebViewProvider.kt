package com.tencent.paysdk.api

import android.content.Context

/**
 * The host's web views for pay SDK pages, and the cookie sync done before they load.
 */
interface WebViewProvider {
    fun createWebView(context: Context): WebView2
    fun syncCookies(callback: CookieSyncCallback)
}
