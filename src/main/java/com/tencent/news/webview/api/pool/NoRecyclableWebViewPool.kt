/*
 * Pool with no storage: acquire wraps the given context in a new MutableContextWrapper and asks
 * the provider for a fresh WebView, and recycle destroys it at once.
 */
package com.tencent.news.webview.api.pool

import android.content.Context
import android.content.MutableContextWrapper
import com.tencent.news.webview.api.RecyclableWebView

/**
 * 不支持复用的WebView，每次acquire调用创建一个新的WebView实例
 */
class NoRecyclableWebViewPool<T : RecyclableWebView>(webProvider: IWebViewProvider<T>) :
    IWebViewPool<T> {

    private lateinit var webProvider: IWebViewProvider<T>


    init {
        this.webProvider = webProvider
    }

    override fun acquire(realContext: Context, webPageKey: String?): T? =
        webProvider.newWebView(MutableContextWrapper(realContext))

    /**
     * Always destroys and reports true, since nothing is kept.
     */
    override fun recycle(recyclableWebView: T, webPageKey: String?): Boolean {
        webProvider.destroyWebView(recyclableWebView)
        return true
    }

    override val maxPoolSize: Int
        get() = 0
}
