/*
 * Drives a web view that shows an authorization page and serves as the host for an optional JS
 * bridge handler. When a page finishes loading it stores the page title. Navigation requests go
 * one of three ways: URLs the bridge accepts go to the handler, http and https URLs load in the
 * same view, and any other scheme is sent to the system as a view intent. getTitle either answers
 * at once or keeps the callback until onPageFinished runs. clear drops the view and destroys the
 * handler.
 */
package com.tencent.news.video.auth.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.video.api.VideoPlayerControls
import com.tencent.news.video.detail.longvideo.WebBridgeHost
import com.tencent.paysdk.jsbridge.api.JsBridgeHandler
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

open class AuthWebViewClient(webView: WebView?) : WebViewClient(), WebBridgeHost {

    private var webView: WebView? = null
    private var jsHandler: JsBridgeHandler? = null
    private var titleCallback: ((String) -> Unit)? = null
    private var pageTitle = ""

    init {
        this.webView = webView
        this.pageTitle = ""
    }

    override fun clear() {
        webView = null
        jsHandler?.onDestroy()
        jsHandler = null
    }

    override fun getJsBridgeHandler(): JsBridgeHandler? = jsHandler

    override fun setJsBridgeHandler(jsBridgeHandler: JsBridgeHandler?) {
        jsHandler = jsBridgeHandler
    }

    /**
     * Only one waiting callback is kept, so a second call before the load finishes replaces the
     * first, and the first is never called.
     */
    override fun getTitle(callback: (String) -> Unit) {
        if (pageTitle.isNotEmpty()) {
            callback.invoke(pageTitle)
        } else {
            titleCallback = callback
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        JsInjector.getInstance().onPageStarted(view)
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(webView: WebView, url: String) {
        super.onPageFinished(webView, url)
        // The title is read from the stored view, not from the parameter, and null becomes empty.
        // The callback is not cleared here, so it fires again each time a later page finishes.
        pageTitle = StringUtil.nullToEmpty(getPageTitle())
        titleCallback?.invoke(pageTitle)
    }

    override fun shouldOverrideKeyEvent(webView: WebView, keyEvent: KeyEvent): Boolean {
        return super.shouldOverrideKeyEvent(webView, keyEvent)
    }

    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        // Returning false lets the web view load about: pages itself.
        if (url.startsWith("about:")) {
            return false
        }
        jsHandler?.let { jsHandler ->
            if (jsHandler.canHandleUrl(url)) {
                // open webview 特殊处理
                if (url.startsWith("tvajsbridge://core/openWebview")) {
                    // The stored view's context is tested as player controls, so the player leaves
                    // full screen before the bridge opens another web view.
                    val player = this.webView?.context
                    if (player is VideoPlayerControls) {
                        player.quitFullScreen()
                    }
                }
                jsHandler?.handleUrl(url)
                return true
            }
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // The page loads in the stored view and true is returned, so the web view does not
            // also navigate. After clear, nothing loads.
            this.webView?.loadUrl(url)
        } else {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }

            // NEW_TASK allows starting from a context that is not an activity. If no app handles
            // the scheme, the exception is caught and false is returned.
            return runCatching {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                webView.context.startActivity(intent)
            }.isSuccess
        }
        return true
    }

    fun getPageTitle() = webView?.title

    override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
        // Both overloads share the string-based path.
        return shouldOverrideUrlLoading(webView, request.url.toString())
    }

    override fun getWebViewClient(): WebViewClient = this

}
