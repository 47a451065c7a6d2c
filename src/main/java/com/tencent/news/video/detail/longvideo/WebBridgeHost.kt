/*
 * Declares what a web container offers its host: a title delivered through a callback, a
 * replaceable JS bridge handler, a WebView client and a clear call.
 */
package com.tencent.news.video.detail.longvideo

import com.tencent.paysdk.jsbridge.api.JsBridgeHandler
import com.tencent.smtt.sdk.WebViewClient

/**
 * web 容器需有的能力
 *
 */
interface WebBridgeHost {
    fun getTitle(call: (title: String) -> Unit)
    fun getJsBridgeHandler(): JsBridgeHandler?
    fun setJsBridgeHandler(jsBridgeHandler: JsBridgeHandler?)
    fun getWebViewClient(): WebViewClient
    fun clear()
}
