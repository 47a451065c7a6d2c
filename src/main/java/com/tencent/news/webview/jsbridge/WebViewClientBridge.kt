/*
 * Routes WebView client callbacks. If the remote switch allows it and DeepLinkJumpUtil recognises
 * the URL as a deep link, shouldOverrideUrlLoading hands it to a deep-link jump. The callback
 * passed to that jump records the URL and loads it in the page, so later navigations to it are not
 * intercepted. Resource loads that JavascriptBridge recognises go to it as bridge calls.
 * Page-visible and page-finished events are forwarded to WebViewCallbackDispatcher.
 */
package com.tencent.news.webview.jsbridge

import android.app.Activity
import android.net.Uri
import com.tencent.news.qnrouter.utils.DeepLinkJumpUtil
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.webview.api.WebViewBridge
import com.tencent.news.webview.api.system.IWebViewClientBridge
import com.tencent.news.webview.imp.WebViewCallbackDispatcher
import com.tencent.news.webview.jsapi.IJsApiScriptInterface

/**
 * WebView 客户端回调的桥接：处理 JS 桥调用、DeepLink 拦截和页面回调分发
 */
class WebViewClientBridge(val jsi: IJsApiScriptInterface) : IWebViewClientBridge {
    /**
     * URLs in this list skip deep-link interception; only the jump callback adds to it and nothing
     * removes entries, so the list only grows while this bridge lives.
     */
    private val mDisableDeepLinkUrls = mutableListOf<String?>()

    private val jsb = JavascriptBridge(jsi)

    override fun shouldOverrideUrlLoading(webViewBridge: WebViewBridge, url: String?, activity: Activity?): Boolean {
        if (RemoteValueConfig.isDeepLinkInOverrideUrlLoadingEnabled()
            && DeepLinkJumpUtil.isDeepLinkUrl(url)
            && !mDisableDeepLinkUrls.contains(url)
        ) {
            // 将 url 转成 uri
            val uri = Uri.parse(url)

            // 当前页面 uri
            val currentUri = Uri.parse(webViewBridge.url)
            if (isSameUri(uri, currentUri)) {
                // 如果新的 uri 和当前页面的 uri 忽略 scheme 后一致，直接返回false，不进行拦截
                return false
            }

            // 进行 deepLink 拦截
            DeepLinkJumpUtil.logDebug("shouldOverrideUrlLoading $url")
            DeepLinkJumpUtil.deepLinkJump(uri, activity, true) {
                TaskBridge.dispatcher.post {
                    // The URL is added before loadUrl so that the navigation it triggers reaches
                    // shouldOverrideUrlLoading already in the list and returns false instead of
                    // looping into another jump.
                    mDisableDeepLinkUrls.add(url)
                    webViewBridge.loadUrl(url)
                    DeepLinkJumpUtil.logDebug("loadUrlByH5 $url")
                }
            }
            // Returning true marks the URL as handled, so the page does not load the deep link
            // itself.
            return true
        }
        return false
    }

    private fun isSameUri(a: Uri, uri: Uri): Boolean {
        return a.buildUpon().scheme("").build() == uri.buildUpon().scheme("").build()
    }

    override fun onLoadResource(webViewBridge: WebViewBridge, url: String?): Boolean {
        if (jsb.isBridgeCall(url)) {
            jsb.bridgeCall(webViewBridge, url, 1)
            // Consumes the resource load once it has been dispatched as a bridge call.
            return true
        }
        return false
    }

    override fun onPageCommitVisible(view: WebViewBridge, url: String?) {
        WebViewCallbackDispatcher.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebViewBridge, url: String?) {
        WebViewCallbackDispatcher.onPageFinished(view, url)
    }
}
