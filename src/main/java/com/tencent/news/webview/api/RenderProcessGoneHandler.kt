package com.tencent.news.webview.api

import com.tencent.smtt.sdk.WebView

/**
 * QNWebViewClient calls this when the render process dies. enableHandle gates the rest;
 * finishCurrentPage then runs before one of the two death callbacks.
 */
interface RenderProcessGoneHandler {
    /**
     * 渲染进程挂掉时，是否流转到Handler处理，默认为流转，若要禁止流转返回false
     */
    fun enableHandle() = true

    /**
     * 当前页面加载出来时已不能继续操作，需要结束页面或者刷新详情页面，或者网络重连等操作
     */
    fun finishCurrentPage(webView: WebView?)

    //  WebView渲染进程Crash时调用
    fun onRenderProcessCrashed()

    //  WebView渲染进程被系统Kill掉时调用
    fun onRenderProcessKilledBySystem()
}
