/*
 * Declares the bridge between a landing-page H5 view and the app: it holds a WebViewBridge, loads
 * URLs, calls JavaScript with or without a named callback, builds JSON status parameters, and
 * reports events and errors.
 */
package com.tencent.news.tad.business.ui.landing

import com.tencent.news.webview.api.WebViewBridge
import org.json.JSONObject

/** 落地页-h5跳转的APP的桥梁接口类 */
interface LandingPageBridge {

    fun setBridge(bridge: WebViewBridge?)

    /** 加载Url */
    fun loadUrl(url: String?)

    /** 无回调 */
    fun callJs(jsMethod: String?, params: String?)

    fun callJsWithResult(jsMethod: String?, params: String?, callback: String?)

    fun buildParams(status: String?, ext: Boolean): JSONObject

    fun notifyEvent( event: String?, value: String? )

    fun reportError( error: String?)
}
