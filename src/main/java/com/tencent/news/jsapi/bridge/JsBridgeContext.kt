/*
 * Gives an ability call the JS namespace and WebView bridge its replies go to.
 */
package com.tencent.news.jsapi.bridge

import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.webview.api.WebViewBridge

interface JsBridgeContext : AbilityContext {
    val namespace: String
    val webViewBridge: WebViewBridge?
}
