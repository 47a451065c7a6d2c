/*
 * Supplies NewsWebView instances to a pool on a MutableContextWrapper. It warms each view by
 * loading the preload template against the asset base URL, and it allows cache reuse only while
 * NewsDiskCache holds a valid entry for the page key. Teardown stops loading, removes child views,
 * then destroys the view.
 */
package com.tencent.news.webview

import android.content.MutableContextWrapper
import android.os.Build
import com.tencent.news.newsdetail.cache.NewsDiskCache
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.webview.api.pool.IWebViewProvider
import com.tencent.news.webview.preload.NewsPreloadHtml

class NewsDetailWebViewCreator : IWebViewProvider<NewsWebView> {
    override fun newWebView(context: MutableContextWrapper): NewsWebView {
        return newNewsWebView(context)
    }

    override fun reuseCache(webPageKey: String): Boolean {
        return NewsDiskCache.isCacheValid(webPageKey)
    }

    fun newNewsWebView(context: MutableContextWrapper): NewsWebView {
        return NewsWebView(context)
    }

    override fun preload(webView: NewsWebView) {
        webView.loadDataWithBaseURL("file:///android_asset/", NewsPreloadHtml.getPreloadHtmlTpl(), "text/html", "UTF-8", null)
    }

    override fun destroyWebView(webView: NewsWebView) {
        // 先停止加载
        webView.stopLoading()

        // 删除所有子view
        webView.removeAllViews()

        // 销毁webview
        webView.destroy((Build.VERSION.SDK_INT <= 24 || RemoteValueConfig.isDestroyWebViewOnAndroidO()))
    }
}
