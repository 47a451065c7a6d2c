/*
 * Fans each WebView load event out to every registered IWebViewCallback in registration order,
 * while itself acting as a single callback. The performance monitor is registered when the object
 * is first used. The debug editor is registered only in debug builds, and only when the
 * hide-debug-info preference is not set.
 */
package com.tencent.news.webview.imp

import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.webview.api.IWebViewCallback
import com.tencent.news.webview.api.WebViewBridge

/**
 * [WebView] 加载的回调调度器
 */
object WebViewCallbackDispatcher : IWebViewCallback {

    /**
     * Public and mutable. Duplicates are allowed, so a callback registered twice is called twice
     * per event.
     */
    val callbacks: MutableList<IWebViewCallback> = arrayListOf()

    init {
        register(WebViewPerformanceMonitor)
        if (AppUtil.isDebugMode() && !(AppEnv.getDefaultPrefs().getBoolean("debug_sp_hide_debug_info", false))) {
            register(WebViewDebugEditor)
        }
    }

    /**
     * 注册回调
     * @param callback 响应回调
     */
    fun register(callback: IWebViewCallback) {
        callbacks.add(callback)
    }

    /**
     * 移除回调
     * @param callback 对应存入的回调
     */
    fun unregister(callback: IWebViewCallback) {
        // Removes only the first matching entry; a callback that was never registered is ignored.
        callbacks.remove(callback)
    }

    private fun dispatch(block: (IWebViewCallback) -> Unit) {
        // Iterates the live list, so registering or unregistering from inside a callback would
        // throw ConcurrentModificationException.
        callbacks.forEach { block(it) }
    }

    override fun onLoadData(webViewBridge: WebViewBridge, isPreload: Boolean, data: String?) {
        dispatch { it.onLoadData(webViewBridge, isPreload, data) }
    }

    override fun onLoadUrl(webViewBridge: WebViewBridge, url: String?) {
        dispatch { it.onLoadUrl(webViewBridge, url) }
    }

    override fun onPageCommitVisible(webViewBridge: WebViewBridge, url: String?) {
        dispatch { it.onPageCommitVisible(webViewBridge, url) }
    }

    override fun onPageFinished(webViewBridge: WebViewBridge, url: String?) {
        dispatch { it.onPageFinished(webViewBridge, url) }
    }

    override fun onAfterLoad(webViewBridge: WebViewBridge) {
        dispatch { it.onAfterLoad(webViewBridge) }
    }
}
