/*
 * Supplies the payment SDK with web views and copies its cookies into the app's cookie manager.
 * syncCookies turns cookie acceptance on, clears all cookies when auth is disabled, copies each
 * SDK cookie, adds domain and path entries under cookieDomain, flushes, and then signals the
 * callback.
 */
package com.tencent.news.video.auth.webview

import android.content.Context
import com.tencent.news.video.auth.AuthSdkInitializer
import com.tencent.news.video.auth.VideoAuthChecker
import com.tencent.news.webview.api.QNCookieManager
import com.tencent.paysdk.WebViewManager
import com.tencent.paysdk.api.CookieSyncCallback
import com.tencent.paysdk.api.WebView2
import com.tencent.paysdk.api.WebViewProvider

class WebViewCookieFactory : WebViewProvider {

    lateinit var cookieDomain: String

    init {
        this.cookieDomain = "qq.com"
    }

    override fun createWebView(context: Context): WebView2 {
        return TencentVideoWebView(context)
    }

    override fun syncCookies(callback: CookieSyncCallback) {
        QNCookieManager.getInstance().apply {
            setAcceptCookie(true)
            if (!VideoAuthChecker.isAuthEnabled()) {
                removeAllCookie()
            }
            // The SDK is initialized before getCookieList is read.
            AuthSdkInitializer.initSdk(WebViewManager)
            WebViewManager.getCookieList().forEach {
                setCookie(".qq.com", it)
            }
            setCookie(cookieDomain, "Domain=" + ".qq.com")
            setCookie(cookieDomain, "Path=/")
            flush()
        }
        callback.onCompleted()
    }
}
