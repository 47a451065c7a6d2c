/*
 * WebView client for related-article pages. It sends resource requests through an interceptor
 * fetched from the DetailWebApi service under the key "relate". It notifies JsInjector at each
 * page start. Any navigation request that carries a URL goes to the app router instead of loading
 * in the WebView.
 */
package com.tencent.news.subpage

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.tencent.news.detail.interfaces.DetailResourceInterceptor
import com.tencent.news.detail.interfaces.DetailWebApi
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.webview.api.QNWebViewClient
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView

class RelateWebViewClient(private var activity: FragmentActivity) : QNWebViewClient() {

    /**
     * Resolved once in init and not reassigned afterwards.
     */
    private var interceptor: DetailResourceInterceptor? = null

    init {
        val detailWebApi: DetailWebApi? = Services.get(DetailWebApi::class.java)
        interceptor = detailWebApi?.getResourceInterceptor("relate")
    }

    /**
     * Wraps the default implementation so it can be handed to the interceptor as its fallback.
     */
    private fun callSuperShouldInterceptRequest(
        view: WebView, request: WebResourceRequest?
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
        // The injector is notified before the superclass handles the page start.
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, bitmap)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        // 交由 ResourceInterceptor 处理，未注册时返回 null
        return interceptor?.shouldInterceptRequest(view, request) {
            callSuperShouldInterceptRequest(view, request)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Any request with a non-null URL is opened through RouterFacade in the activity and
        // returns true, so the WebView never loads it itself. Only a null request or URL reaches
        // the superclass.
        request?.url?.let { uri ->
            RouterFacade.requestFromUri(activity, uri).open()
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
