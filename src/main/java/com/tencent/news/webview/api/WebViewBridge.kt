/*
 * Presents a platform WebView or an X5 SDK WebView through one API, so callers need not know which
 * engine backs the page. Each operation tries the platform view first and uses the X5 view when
 * that yields null, which for calls returning Unit means only when no platform view is set. With
 * neither view set, calls do nothing and reads give null, false or 0.
 */
package com.tencent.news.webview.api

import android.view.View
import android.webkit.WebView
import com.tencent.news.webview.api.system.WebBackForwardListBridge
import com.tencent.smtt.sdk.ValueCallback

public class WebViewBridge {
    public var sysWebView: WebView?
    public var x5WebView: com.tencent.smtt.sdk.WebView?

    public constructor(sysWebView: WebView) : this(sysWebView, null)

    public constructor(x5WebView: com.tencent.smtt.sdk.WebView) : this(null, x5WebView)

    public constructor(sysWebView: WebView?, x5WebView: com.tencent.smtt.sdk.WebView?) {
        this.sysWebView = sysWebView
        this.x5WebView = x5WebView
    }

    /**
     * When both views are set, the platform view is returned.
     */
    public val webView: View?
        get() {
            sysWebView?.let { return it }
            x5WebView?.let { return it }
            return null
        }

    /**
     * Gives false when the X5 view or its inner view is null, and true only when that inner view
     * is not a platform WebView.
     */
    public fun isX5(): Boolean {
        return x5WebView?.view?.let {
            it !is WebView
        } ?: false
    }

    /**
     * Only a RecyclableWebView can report reuse; any other view gives false.
     */
    public val isReused: Boolean
        get() = run {
            webView?.let { (it as? RecyclableWebView)?.isReused() } ?: false
        }

    /**
     * Views that are not a RecyclableWebView report ReuseLevel.NONE.
     */
    public fun reusedLevel(): ReuseLevel =
        (webView as? RecyclableWebView)?.reuseLevel ?: ReuseLevel.NONE


    public fun addJavascriptInterface(`object`: Any, name: String) {
        sysWebView?.addJavascriptInterface(`object`, name)
            ?: x5WebView?.addJavascriptInterface(`object`, name)
    }

    /**
     * The Kotlin lambda is wrapped in each engine's own ValueCallback type; a null callback stays
     * null.
     */
    public fun evaluateJavascript(script: String, resultCallback: ((String?) -> Unit)?) {
        sysWebView?.evaluateJavascript(script, resultCallback?.let {
            android.webkit.ValueCallback<String> { value -> it(value) }
        }) ?: x5WebView?.evaluateJavascript(script, resultCallback?.let {
            ValueCallback<String> { value -> it(value) }
        })
    }

    public fun loadUrl(url: String?) {
        if (url == null) return
        sysWebView?.loadUrl(url) ?: x5WebView?.loadUrl(url)
    }

    public fun reload() {
        sysWebView?.reload() ?: x5WebView?.reload()
    }

    /**
     * Both lists are passed through, and a missing view contributes null.
     */
    public fun copyBackForwardList(): WebBackForwardListBridge {
        return WebBackForwardListBridge(
            sysWebView?.copyBackForwardList(),
            x5WebView?.copyBackForwardList()
        )
    }

    public fun canGoBack(): Boolean {
        return sysWebView?.canGoBack() ?: x5WebView?.canGoBack() ?: false
    }

    public fun goBack() {
        sysWebView?.goBack() ?: x5WebView?.goBack()
    }

    public fun onResume() {
        sysWebView?.onResume() ?: x5WebView?.onResume()
    }

    public fun onPause() {
        sysWebView?.onPause() ?: x5WebView?.onPause()
    }

    public fun destroy() {
        sysWebView?.destroy() ?: x5WebView?.destroy()
    }

    /**
     * The two engines expose scroll offset under different properties.
     */
    public val webScrollY: Int
        get() = sysWebView?.scrollY ?: x5WebView?.webScrollY ?: 0

    /**
     * If the platform view exists but its url is null, the X5 view's url is returned instead.
     */
    public val url: String?
        get() = sysWebView?.url ?: x5WebView?.url

    public val originalUrl: String?
        get() = sysWebView?.originalUrl ?: x5WebView?.originalUrl

    public val title: String?
        get() = sysWebView?.title ?: x5WebView?.title
}
