/*
 * Routed API that gives a WebView resource interceptor for a URL and creates the bridge that ties
 * a WebView to native float-card handling and the detail model.
 */
package com.tencent.news.detail.interfaces

import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardOperationHandler
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.qnrouter.annotation.Api

@Api
interface DetailWebApi {
    fun getResourceInterceptor(url: String): DetailResourceInterceptor
    fun createWebBridge(webView: Any, detailOperationHandler: NativeFloatCardOperationHandler, detailContextRef: DetailModel): DetailWebBridge
}
