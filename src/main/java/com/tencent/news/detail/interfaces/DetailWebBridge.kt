/*
 * Bridge between the detail page's script and native code. The methods marked @JavascriptInterface
 * are meant for calls from JavaScript, while dispatchScrollStateChanged and notifyPageLoaded carry
 * no such mark and are meant for native callers.
 */
package com.tencent.news.detail.interfaces

import android.webkit.JavascriptInterface

interface DetailWebBridge {
    @JavascriptInterface
    fun setWebViewContentHeight(height: Int, width: Int)

    @JavascriptInterface
    fun preloadNativeCard(url: String)

    @JavascriptInterface
    fun doExposureFloatView(elementId: String, extra: String)

    @JavascriptInterface
    fun doShowFloatView(id: String)

    @JavascriptInterface
    fun doHideFloatView(id: String, v: String)

    fun dispatchScrollStateChanged(state: Int)
    fun notifyPageLoaded()
}
