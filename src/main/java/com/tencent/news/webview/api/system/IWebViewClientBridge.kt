/*
 * Engine-neutral page-loading hooks that SysWebViewClient calls, with the WebView wrapped in a
 * WebViewBridge.
 */
package com.tencent.news.webview.api.system

import android.app.Activity
import com.tencent.news.webview.api.WebViewBridge

/**
 * When onLoadResource returns false, SysWebViewClient falls through to the default WebViewClient
 * handling.
 */
interface IWebViewClientBridge {

    /**
     * true 拦截，false 不拦截，沿用默认拦截方式
     */
    fun shouldOverrideUrlLoading(view: WebViewBridge, url: String?, activity: Activity?): Boolean

    /**
     * 当页面加载完成
     */
    fun onPageFinished( view: WebViewBridge, url: String?)

    /**
     * 资源加载回调，返回 true 时跳过默认处理
     */
    fun onLoadResource(view: WebViewBridge, url: String?): Boolean

    /**
     * 内核会在网页给开发者绘制一帧的时候触发调用
     */
    fun onPageCommitVisible(view: WebViewBridge, url: String?)
}
