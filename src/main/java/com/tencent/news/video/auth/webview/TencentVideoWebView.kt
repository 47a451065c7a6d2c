/*
 * Adapts the app's web view to the pay SDK's WebView2 contract and to TitleProvider. Construction
 * installs an AuthWebViewClient, and mWebViewClient holds the WebBridgeHost that JS bridge access,
 * title lookup and teardown go through. Each page load is posted to the handler of the object
 * AuthSdkInitializer.initSdk returns, instead of running inline.
 */
package com.tencent.news.video.auth.webview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IntRange
import com.tencent.news.video.auth.AuthSdkInitializer
import com.tencent.news.video.detail.longvideo.WebBridgeHost
import com.tencent.news.webview.NewsWebView
import com.tencent.paysdk.WebViewManager
import com.tencent.paysdk.api.WebView2
import com.tencent.paysdk.jsbridge.api.JsBridgeHandler
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebViewClient

class TencentVideoWebView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : NewsWebView(context, attrs, defStyleAttr), WebView2, TitleProvider {

    /**
     * Null after destroy, or whenever a client that is not a WebBridgeHost is set.
     */
    private var mWebViewClient: WebBridgeHost? = null

    /**
     * 禁止滑动的方向：负数与正数各禁止一个方向，0 不禁止
     */
    @IntRange(from = -1, to = 1)
    var forbiddenMovementDirection: Int = -1

    init {
        init()
    }

    private fun init() {
        webChromeClient = null
        mWebViewClient = AuthWebViewClient(this)
        // This assignment passes through the setWebViewClient override, which keeps mWebViewClient
        // only if the returned client is itself a WebBridgeHost.
        webViewClient = mWebViewClient!!.getWebViewClient()
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        //允许js网页打开新窗口
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setAppCacheEnabled(false)
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        //在网页加载的时候，支持插件
        settings.pluginState = WebSettings.PluginState.ON
        settings.displayZoomControls = false
    }

    override fun loadUrl(url: String?) {
        // A null URL is dropped, so nothing is posted.
        if (url == null) return
        AuthSdkInitializer.initSdk(WebViewManager).handler.post {
            super.loadUrl(url)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    override fun loadUrl(url: String?, headers: Map<String, String>?) {
        if (url == null) return
        AuthSdkInitializer.initSdk(WebViewManager).handler.post {
            super.loadUrl(url, headers)
        }
    }

    override fun setWebViewClient(client: WebViewClient?) {
        // Any other client, including null, drops the bridge reference, so getJsbridgeHandler
        // returns null and setJsbridgeHandler does nothing.
        mWebViewClient = if (client is WebBridgeHost) {
            client
        } else {
            null
        }
        super.setWebViewClient(client)
    }

    override fun checkForbiddenDirection(direction: Int): Boolean {
        // Only matching signs block: with -1, a direction of -3 returns true and +2 returns false;
        // a direction of 0 is never blocked.
        return forbiddenMovementDirection < 0 && direction < 0
                || forbiddenMovementDirection > 0 && direction > 0
    }

    override fun clear() {
        destroy()
        // The true flag also removes cached disk files.
        clearCache(true)
        clearHistory()
    }

    override fun destroy() {
        removeAllViews()
        if (settings != null) {
            settings.javaScriptEnabled = false
        }
        if (mWebViewClient != null) {
            mWebViewClient!!.clear()
            mWebViewClient = null
        }
        // This call also goes through the override above and leaves mWebViewClient null.
        setWebViewClient(null)
        super.destroy()
    }

    override fun setBgTransparent() {
        setBackgroundColor(Color.TRANSPARENT)
        if (background != null) {
            background.alpha = 0
        }
    }

    override fun getJsbridgeHandler(): JsBridgeHandler? {
        return if (mWebViewClient != null) {
            return mWebViewClient!!.getJsBridgeHandler()
        } else null
    }

    override fun setJsbridgeHandler(handler: JsBridgeHandler?) {
        if (mWebViewClient != null) {
            mWebViewClient!!.setJsBridgeHandler(handler)
        }
    }

    override fun evaluateJavascript(js: String?, callback: WebView2.EvaluateCallback?) {
        // The script still runs when callback is null; its result is then discarded.
        evaluateJavascript(js) { result -> callback?.onResult(result) }
    }

    override fun getPracticalView(): View {
        return this
    }

    override fun appendUserAgent(appendValue: String) {
        // Joins with one space, so "UA" plus "X" gives "UA X"; repeated calls append again.
        settings.userAgentString = "${settings.userAgentString} $appendValue"
    }

    override fun getTitle(callback: (title: String?) -> Unit) {
        // The callback is never invoked when no bridge host is attached.
        mWebViewClient?.getTitle(callback)
    }

    override fun enableTextZoom(): Boolean {
        return false
    }

    override fun isRecyclable(): Boolean {
        return true
    }
}
