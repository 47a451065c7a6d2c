/*
 * Adds a 70px bottom margin to the page body by running JavaScript in the given WebView; a null
 * view is ignored.
 */
package com.tencent.news.ui.visitmode

import com.tencent.smtt.sdk.WebView

object WebViewPadding {
    @JvmStatic
    fun applyBottomMargin(webView: WebView?) {
        if (webView == null) return
        val script = "javascript:document.querySelector('body').style.marginBottom='70px'"
        webView.loadUrl(script)
    }
}
