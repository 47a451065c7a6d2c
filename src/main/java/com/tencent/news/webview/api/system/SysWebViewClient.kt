/*
 * System WebViewClient that wraps each WebView in a WebViewBridge and forwards loading events to
 * an IWebViewClientBridge. It passes along the Activity given at construction for URL overrides.
 * Page starts go to JsInjector rather than the bridge. For finish and commit-visible events, the
 * bridge runs before the default implementation.
 */
package com.tencent.news.webview.api.system

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tencent.news.webview.api.WebViewBridge
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector

open class SysWebViewClient : WebViewClient {

    private lateinit var clientBridge : IWebViewClientBridge
    private var activity : Activity? = null

    constructor(clientBridge: IWebViewClientBridge, activity: Activity?) : super() {
        this.clientBridge = clientBridge
        this.activity = activity
    }

    override fun shouldOverrideUrlLoading( view: WebView, url: String?): Boolean {
        // The bridge's answer is returned unchanged; true stops the WebView from loading url
        // itself.
        return clientBridge.shouldOverrideUrlLoading( WebViewBridge(view), url, activity)
    }

    override fun onPageFinished( view: WebView, url: String?) {
        clientBridge.onPageFinished(WebViewBridge(view), url)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        JsInjector.getInstance().onPageStarted(view)
        super.onPageStarted(view, url, favicon)
    }

    override fun onLoadResource(view: WebView, url: String?) {
        // Default handling runs only when the bridge returns false.
        if (!clientBridge.onLoadResource(WebViewBridge(view), url)) {
            super.onLoadResource(view, url)
        }
    }

    override fun onPageCommitVisible( view: WebView, url: String?) {
        clientBridge.onPageCommitVisible(WebViewBridge(view) , url)
        super.onPageCommitVisible(view, url)
    }
}
