/*
 * Creates, destroys and preloads WebViews for a pool, and decides whether a cached page key may be
 * reused.
 */
package com.tencent.news.webview.api.pool

import android.content.MutableContextWrapper
import com.tencent.news.webview.api.X5WrapperWebView

interface IWebViewProvider<T : X5WrapperWebView> {
    fun newWebView(context: MutableContextWrapper): T

    fun destroyWebView(webView: T)

    fun reuseCache(webPageKey: String): Boolean

    fun preload(webView: T)
}
