package com.tencent.news.ui.visitmode.webview

import com.tencent.news.detail.interfaces.DetailEventCallback
import com.tencent.news.webview.NewsWebView

/**
 * Hands the native float cards' events on to the article page's script, so the page keeps the
 * cards' places in its layout.
 */
class FloatViewJsBridge(private val webView: NewsWebView) : DetailEventCallback {

    /**
     * [source] is the comma-separated ids of the cards on screen; the page lays them out again.
     */
    override fun onAction(source: String) {
        webView.loadUrl("javascript:updateFloatViewPosition('$source')")
    }

    override fun onStateChanged(type: String, isLoading: Boolean, message: String) {
        webView.loadUrl("javascript:updateFloatViewState('$type','$isLoading','$message')")
    }

    /**
     * [progress] is the card's height in dp.
     */
    override fun onProgress(id: String, progress: Int) {
        webView.loadUrl("javascript:updateFloatViewHeight('$id','$progress')")
    }

    /**
     * The page answers through setWebViewContentHeight.
     */
    fun measureWebViewContentHeight2() {
        webView.loadUrl("javascript:measureWebViewContentHeight()")
    }
}
