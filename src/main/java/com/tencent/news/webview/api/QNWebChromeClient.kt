/*
 * Chrome client base that passes each progress update to JsInjector.getInstance() before the X5
 * default handling runs.
 */
package com.tencent.news.webview.api

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

open class QNWebChromeClient : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, progress: Int) {
        JsInjector.getInstance().onProgressChanged(view, progress)
        super.onProgressChanged(view, progress)
    }
}
