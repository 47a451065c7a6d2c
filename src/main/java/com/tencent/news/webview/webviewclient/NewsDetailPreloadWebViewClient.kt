/*
 * Web view client used while a news detail page is preloaded before being shown. Resource requests
 * go through a NewsDetailResourceInterceptor tagged "preload" and seeded with the generator's seen
 * URLs. When loading finishes, the web view is paused and the generator's renderer is told that
 * loading is done. The PageGenerator is held only weakly, so the title lookup and renderer call
 * receive whatever the reference still yields, which may be null.
 */
package com.tencent.news.webview.webviewclient

import android.graphics.Bitmap
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator
import com.tencent.news.newsdetail.utils.logNewsDetail
import com.tencent.news.webview.NewsDetailResourceInterceptor
import com.tencent.news.webview.api.QNWebViewClient
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import java.lang.ref.WeakReference

private const val TAG = "NewsDetailPreloadWebVie"

class NewsDetailPreloadWebViewClient(pageGenerator: PageGenerator) : QNWebViewClient(true) {

    /**
     * Weak so that a discarded page generator can be collected even while the preloaded web view
     * still holds this client.
     */
    val pageGeneratorRef = WeakReference<PageGenerator>(pageGenerator)
    private val interceptor = NewsDetailResourceInterceptor(
        null,
        from = "preload",
    ).also {
        it.setModules(pageGenerator.seenUrls)
    }

    private val title: String?
        get() = PageGenerator.titleOf(pageGeneratorRef.get())

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        logNewsDetail("PreRender onPageCommitVisible  title:%s", title)
        super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        logNewsDetail("PreRender onPageFinished title:%s", title)
        // Pauses the preloaded web view as soon as it finishes, before the renderer is notified.
        webView?.onPause()
        PageGenerator.getPageRenderer(pageGeneratorRef.get()).onLoadFinished()
        super.onPageFinished(webView, url)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        // The lambda gives the interceptor the base client's default handling for this request.
        return interceptor.shouldInterceptRequest(view,request){
            super.shouldInterceptRequest(view, request)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Lets JsInjector act on each page start before the base class does.
        JsInjector.getInstance().onPageStarted(view)
        super.onPageStarted(view, url, favicon)
    }
}
