/*
 * Supplies the visit-mode detail web parts, registered through @Service. It gives a resource
 * interceptor bound to the detail URL and a JavaScript bridge that links the web host, the
 * float-card handler and the detail model.
 */
package com.tencent.news.ui.visitmode

import com.tencent.news.detail.interfaces.DetailResourceInterceptor
import com.tencent.news.detail.interfaces.DetailWebApi
import com.tencent.news.detail.interfaces.DetailWebBridge
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardOperationHandler
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.visitmode.webview.NewsDetailFloatJsInterface
import com.tencent.news.ui.visitmode.webview.NewsDetailWebHost
import com.tencent.news.webview.NewsDetailResourceInterceptor

@Service
class VisitModeDetailFactory : DetailWebApi {

    override fun getResourceInterceptor(detailUrl: String): DetailResourceInterceptor {
        return NewsDetailResourceInterceptor(null, detailUrl)
    }

    override fun createWebBridge(
        host: Any,
        bridgeHandler: NativeFloatCardOperationHandler,
        viewManager: DetailModel
    ): DetailWebBridge {
        // The host arrives typed as Any but must be a NewsDetailWebHost. Any other type makes this
        // cast throw ClassCastException.
        return NewsDetailFloatJsInterface(
            host as NewsDetailWebHost,
            bridgeHandler,
            viewManager
        )
    }
}
