/*
 * Forwards each WebView progress update to the JsInjector singleton before the normal
 * QNWebChromeClient handling.
 */
package com.tencent.news.ui.visitmode.webview

import com.tencent.news.webview.api.QNWebChromeClient
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector
import com.tencent.smtt.sdk.WebView

class VisitModeChromeClient : QNWebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        JsInjector.getInstance().onProgressChanged(view, newProgress)
        super.onProgressChanged(view, newProgress)
    }
}
