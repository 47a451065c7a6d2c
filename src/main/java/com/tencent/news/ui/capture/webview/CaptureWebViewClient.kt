/*
 * Web view client for capture pages. It forwards page lifecycle events to the shared callback
 * dispatcher, asks the page to measure its content height after loading finishes, and routes
 * resource requests through a detail resource interceptor. Link navigation goes to the app router,
 * started from the activity given at construction.
 */
package com.tencent.news.ui.capture.webview

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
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

class CaptureWebViewClient(private val activity: FragmentActivity) : QNWebViewClient() {

    /**
     * Looked up once per client; if the detail web service is absent this is null,
     * shouldInterceptRequest then returns null, and the web view loads every resource itself.
     */
    private val interceptor = Services.get(DetailWebApi::class.java)?.getResourceInterceptor("brief")

    /**
     * Gives the interceptor's fallback lambda a way to reach the base implementation.
     */
    private fun callSuperShouldInterceptRequest(view: WebView, request: WebResourceRequest?) =
        super.shouldInterceptRequest(view, request)

    override fun onPageCommitVisible(view: WebView, url: String?) {
        super.onPageCommitVisible(view, url)
        WebViewCallbackDispatcher.onPageCommitVisible(WebViewBridge(view), url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        WebViewCallbackDispatcher.onPageFinished(WebViewBridge(view), url)
        // Runs the measuring script only for a NewsWebView that is not destroyed; for any other
        // WebView the safe cast yields null and nothing runs.
        if ((view as? NewsWebView)?.isNotDestroy.isTrue()) {
            view.loadUrl("javascript:measureWebViewContentHeight()")
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        JsInjector.getInstance().onPageStarted(view)
        super.onPageStarted(view, url, favicon)
        // Page start is reported through the commit-visible dispatcher, using a bridge built with
        // null as its first argument.
        WebViewCallbackDispatcher.onPageCommitVisible(WebViewBridge(null, view), url)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        // The interceptor receives a fallback lambda that calls the base implementation for
        // requests it does not handle itself.
        return interceptor?.shouldInterceptRequest(view, request) {
            callSuperShouldInterceptRequest(view, request)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Links are opened through the app router instead of inside this web view.
        request?.url?.let {
            // Any request carrying a URL is handed to the router and true is returned, so the web
            // view never loads it; only a null request or URL reaches the base call.
            RouterFacade.requestFromUri(activity, it).start()
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

}
