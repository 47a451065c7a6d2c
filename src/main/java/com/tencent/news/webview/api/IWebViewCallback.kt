/*
 * Hooks that receive the WebViewBridge and, where given, the URL at load, data-load, page-finished
 * and commit-visible points.
 */
package com.tencent.news.webview.api

//内部执行的框架回调
interface IWebViewCallback {

    fun onAfterLoad(target: WebViewBridge)

    fun onLoadUrl(target: WebViewBridge, url: String?)

    fun onLoadData(target: WebViewBridge, isBaseUrl: Boolean, url: String?)

    fun onPageFinished(target: WebViewBridge, url: String?)

    fun onPageCommitVisible(target: WebViewBridge, url: String?)
}
