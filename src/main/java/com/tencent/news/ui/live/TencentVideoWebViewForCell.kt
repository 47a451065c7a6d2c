/*
 * Hosts a cell web page in a video-auth web view so that loaded pages are tied to the video
 * authorization service. createWebView inflates a TencentVideoWebView. createWebViewClient wraps
 * that view in an AuthWebViewClient, hands it the view's JS bridge handler and reports when the
 * page finishes. loadUrl attaches the page to the VideoAuthFactory service before the parent load
 * runs. getTitle asks the auth client for the page title.
 */
package com.tencent.news.ui.live

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.tencent.news.LayoutIds
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.view.WebViewForCell
import com.tencent.news.video.auth.AuthWebPage
import com.tencent.news.video.auth.VideoAuthFactory
import com.tencent.news.video.auth.webview.AuthWebViewClient
import com.tencent.news.video.auth.webview.TencentVideoWebView
import com.tencent.news.webview.BaseWebView
import com.tencent.paysdk.api.WebView2
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class TencentVideoWebViewForCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebViewForCell(context, attrs){
    /**
     * This is the AuthWebPage given to attachPage. Its closePage adds nothing to the base
     * behaviour.
     */
    class JsDelegator : AuthWebPage() {
        override fun closePage() {
            super.closePage()
        }
    }
    /**
     * Created on first read and reused after that, so every attachPage call from this cell gets
     * the same delegator.
     */
    private var jsDelegator: JsDelegator? = null
        get() {
            if (field == null) {
                field = JsDelegator()
            }
            return field!!
        }

    override fun createWebView(): BaseWebView {
        val webView = LayoutInflater.from(context)
                .inflate(LayoutIds.tencentVideoWebView, this, false) as TencentVideoWebView
        webView.forbiddenMovementDirection = 0
        return webView
    }

    override fun createWebViewClient(): WebViewClient {
        // The auth bridge client, telling the cell when the page finished as the cell's own client does.
        val client = object : AuthWebViewClient(mWebView) {
            override fun onPageFinished(webView: WebView, url: String) {
                // The base auth client handles the finished page first, and only then is the cell
                // notified.
                super.onPageFinished(webView, url)
                pageFinished = true
                cellCallback?.onWebPageFinished()
            }
        }
        // Casts without checking: createWebView must have produced a view implementing
        // WebView2, or this throws.
        client.setJsBridgeHandler((mWebView as WebView2).jsbridgeHandler)
        return client
    }

    fun getTitle(action: (String) -> Unit) {
        (mWebView.webViewClient as? AuthWebViewClient)?.getTitle {
            action(it)
        }
    }

    override fun loadUrl(url: String?) {
        // A null url does nothing: nothing is attached and nothing is loaded.
        if (url == null) {
            return
        }
        val webView = webView
        // Only a view that implements WebView2 is attached. Any other view still loads the url
        // without auth.
        if (webView is WebView2) {
            // If the service lookup returns null, no page is attached, but the url still loads
            // below.
            Services.get(VideoAuthFactory::class.java)?.attachPage(webView, jsDelegator!!)
        }
        super.loadUrl(url)
    }
}
