/*
 * System WebChromeClient that wraps each callback's arguments in bridge types and hands them to an
 * IWebChromeClientBridge. JavaScript prompts go to an IJavascriptBridge instead. The only
 * constructor sets both delegates, so the lateinit fields are ready before any callback arrives.
 * Progress changes are also reported to JsInjector.
 */
package com.tencent.news.webview.api.system

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.tencent.news.webview.api.WebViewBridge
import com.tencent.news.webview.api.jsapi.IJavascriptBridge
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector

open class SysWebChromeClient : WebChromeClient {

    private lateinit var chromeClientBridge : IWebChromeClientBridge
    private lateinit var jsBridge : IJavascriptBridge

    constructor(jsBridge : IJavascriptBridge, chromeClientBridge: IWebChromeClientBridge) : super() {
        this.jsBridge = jsBridge
        this.chromeClientBridge = chromeClientBridge
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        // Only the view reaches the bridge; the CustomViewCallback is not passed on.
        chromeClientBridge.onShowCustomView(view)
    }

    override fun onHideCustomView() {
        chromeClientBridge.onHideCustomView()
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // New wrappers are built on each call, and the ValueCallbackBridge holds only the system
        // callback, so its onReceiveValue reaches that callback.
        return chromeClientBridge.onShowFileChooser(
            WebViewBridge(webView),
            ValueCallbackBridge(filePathCallback),
            FileChooserParamsBridge(fileChooserParams)
        )
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        // The platform default is computed first, so the bridge can return it or a replacement.
        return chromeClientBridge.getDefaultVideoPoster(super.getDefaultVideoPoster())
    }

    override fun onJsPrompt(view: WebView, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        // Prompts are treated as bridge calls, and promptCall's return value confirms the prompt.
        // Returning true means the engine shows no dialog, even when result is null.
        result?.confirm(jsBridge.promptCall(WebViewBridge(view), message, url))
        return true
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // JsInjector sees each progress value before the default handling.
        JsInjector.getInstance().onProgressChanged(view, newProgress)
        super.onProgressChanged(view, newProgress)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        if (callback !== null) {
            // Grants geolocation to every origin that asks; retain is false, so the grant is not
            // remembered.
            callback.invoke(origin, true, false)
        }
    }

}
