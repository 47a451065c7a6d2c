/*
 * Builds a three-level chain: a PerfectWebViewPool passes to a RecycledWebViewPool of five, which
 * passes evictions to a NoRecyclableWebViewPool, and all of them share one provider. recycle sends
 * reusable views into the head of the chain and views flagged shouldBeDestroyed straight to the
 * destroyer. acquire asks the chain first and creates a new view through the provider when it gets
 * nothing usable, so it never returns null.
 */
package com.tencent.news.webview.api.pool

import android.content.Context
import android.content.MutableContextWrapper
import com.tencent.news.global.AppInfo2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.webview.api.RecyclableWebView

class WebViewPool<T : RecyclableWebView>(
    private var provider: IWebViewProvider<T>
) : IWebViewPool<T> {

    private lateinit var webViewDestroyer : NoRecyclableWebViewPool<T>

    private lateinit var recycledWebViewPool : RecycledWebViewPool<T>

    private lateinit var keyWebViewPool : PerfectWebViewPool<T>

    private lateinit var proxy: PerfectWebViewPool<T>

    init {
        webViewDestroyer = NoRecyclableWebViewPool(provider)
        recycledWebViewPool = RecycledWebViewPool(webViewDestroyer, 5)
        keyWebViewPool = PerfectWebViewPool(provider, recycledWebViewPool, 5)

        proxy = keyWebViewPool
    }

    override val maxPoolSize: Int get() = super.maxPoolSize

    fun getProvider(): IWebViewProvider<T> {
        return provider
    }

    override fun isFull(): Boolean {
        return super.isFull()
    }

    override fun preCreate() {
        // With recycling on, this builds PRECREATE_SIZE views on an application-context wrapper
        // and parks them in the recycled pool. Beyond five, the extras are evicted to the
        // destroyer once the delayed puts land.
        val size = if (enableRecycleWebView()) {
            PRECREATE_SIZE
        } else {
            1
        }
        for (i in 0 until size) {
            val webView = provider.newWebView(MutableContextWrapper(AppInfo2.getApplication()))
            provider.preload(webView)
            webView.increaseReuseCount()
            if (enableRecycleWebView()) {
                recycledWebViewPool.recycle(webView, null)
            }
        }
    }

    /**
     * 根据 webPageKey 回收一个 [RecyclableWebView]
     */
    override fun recycle(recyclableWebView: T, webPageKey: String?): Boolean {
        if (enableRecycleWebView() && !recyclableWebView.shouldBeDestroyed) {
            proxy.recycle(recyclableWebView, webPageKey)
        } else {
            webViewDestroyer.recycle(recyclableWebView, webPageKey)
        }
        return true
    }

    /**
     * 根据 webPageKey 获取一个 WebView
     * 已使用 Recycle 模式 / Perfect 模式 / 传统模式
     */
    override fun acquire(realContext: Context, webPageKey: String?): T {
        var webView: T? = null
        if (enableRecycleWebView()) {
            webView = proxy.acquire(realContext, webPageKey)
            // A pooled view that is flagged for destruction goes to the destroyer instead of being
            // returned, and a fresh view replaces it.
            if (webView == null || webView.shouldBeDestroyed) {
                if (webView != null) {
                    webViewDestroyer.recycle(webView, webPageKey)
                }
                webView = provider.newWebView(MutableContextWrapper(realContext))
            }
        } else {
            webView = provider.newWebView(MutableContextWrapper(realContext))
        }
        (webView.context as? MutableContextWrapper)?.baseContext = realContext
        webView.onResume()
        webView.increaseReuseCount()
        ViewUtils.removeViewSafely(webView)
        return webView
    }
}
