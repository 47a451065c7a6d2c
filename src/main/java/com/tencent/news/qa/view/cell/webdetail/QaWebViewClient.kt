/*
 * Forwards QA detail page lifecycle events to the shared callback dispatcher, hands resource
 * loading to the detail service's interceptor, and routes every link through the in-app router.
 * The interceptor is looked up once in the constructor.
 */
package com.tencent.news.qa.view.cell.webdetail

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.tencent.news.detail.interfaces.DetailResourceInterceptor
import com.tencent.news.detail.interfaces.DetailWebApi
import com.tencent.news.extension.isTrue
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.webview.NewsWebView
import com.tencent.news.webview.api.QNWebViewClient
import com.tencent.news.webview.api.WebViewBridge
import com.tencent.news.webview.imp.WebViewCallbackDispatcher
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView

internal class QaWebViewClient : QNWebViewClient {
    private var activity: FragmentActivity
    private var detailCallback: DetailResourceInterceptor?

    constructor(activity: FragmentActivity) : super() {
        this.activity = activity
        val webviewApi = Services.get(DetailWebApi::class.java)
        // If the DetailWebApi service is absent, this stays null and shouldInterceptRequest
        // returns null for every request.
        detailCallback = webviewApi?.getResourceInterceptor("brief")
    }

    override fun onPageCommitVisible(webview: WebView, url: String?) {
        super.onPageCommitVisible(webview, url)
        WebViewCallbackDispatcher.onPageCommitVisible(WebViewBridge(webview), url)
    }

    override fun onPageFinished(webview: WebView, url: String) {
        super.onPageFinished(webview, url)
        WebViewCallbackDispatcher.onPageFinished(WebViewBridge(webview), url)
        // A null, non-NewsWebView or destroyed view gives null or false here, so the height script
        // runs only on a live NewsWebView.
        if ((webview as? NewsWebView)?.isNotDestroy().isTrue()) {
            webview.loadUrl("javascript:measureWebViewContentHeight()")
        }
    }

    override fun onPageStarted(webview: WebView?, url: String?, favicon: Bitmap?) {
        // The injector sees the page start before the base client handles it.
        JsInjector.getInstance().onPageStarted(webview)
        super.onPageStarted(webview, url, favicon)
    }

    override fun shouldInterceptRequest(webview: WebView, request: WebResourceRequest?): WebResourceResponse? {
        // The lambda gives the interceptor the base client's default response as its fallback.
        return detailCallback?.shouldInterceptRequest(webview, request, fun(): WebResourceResponse? {
            return super.shouldInterceptRequest(webview, request)
        })
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Without a request or URL the base client decides; for any URL this returns true, so the
        // WebView never loads it itself.
        val uri = request?.url ?: return super.shouldOverrideUrlLoading(view, request)
        RouterFacade.requestFromUri(activity, uri).navigate()
        return true
    }
}
