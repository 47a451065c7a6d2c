/*
 * Supplies WebViewPool's hooks for BaseWebView: it creates views on a MutableContextWrapper, skips
 * preloading, and tears views down by stopping loading, removing child views and destroying them.
 */
package com.tencent.news.webview.preload

import android.content.MutableContextWrapper
import com.tencent.news.webview.BaseWebView
import com.tencent.news.webview.api.pool.IWebViewProvider

class BaseWebViewCreator : IWebViewProvider<BaseWebView> {
    override fun newWebView(context: MutableContextWrapper): BaseWebView {
        return BaseWebView(context)
    }

    /**
     * [BaseWebView] 不做预加载
     */
    override fun preload(webView: BaseWebView) {
    }

    /**
     * 销毁 [BaseWebView]
     */
    override fun destroyWebView(webView: BaseWebView) {
        webView.stopLoading()
        webView.removeAllViews()
        webView.destroy()
    }

    /**
     * Allows a cached view to be reused for any page key.
     */
    override fun reuseCache(webPageKey: String): Boolean {
        return true
    }
}
