/*
 * Creates a non-null LandingPageBridge from an optional context and an optional WebViewBridge.
 */
package com.tencent.news.tad.business.ui.landing

import android.content.Context

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.webview.api.WebViewBridge

@Api
interface LandingPageBridgeFactory {
    fun createBridge(context: Context?, webViewBridge: WebViewBridge?): LandingPageBridge
}
