/*
 * Defines a WebView client that reports a lost render process, hands recovery to a registered
 * handler, and tells the JS injector when a page starts. When the renderer dies,
 * onRenderProcessGone first reports the event, including the crash flag, view class, URL and
 * Chrome version. It then passes control to QNWebViewInitializerImpl.renderProcessGoneHandler,
 * which may finish the page and is told whether the process crashed or was killed.
 * RecyclableWebView.softReset reads the preload flag to decide whether to keep this client on a
 * reset.
 */
package com.tencent.news.webview.api

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.tencent.news.global.AppInfo2
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.api.ReportDispatcher
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.WebViewVersion
import com.tencent.news.utils.lang.PropertiesSafeWrapper
import com.tencent.news.webview.imp.QNWebViewInitializerImpl
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

private const val TAG = "QNWebViewClient"

open class QNWebViewClient(preloadRes: Boolean) : WebViewClient(){

    /**
     * Set only by the constructor; the no-argument constructor passes false.
     */
    private var preloadResources = preloadRes

    constructor() : this(false)

    fun isPreloadRes() = preloadResources

    /**
     * Returns true only when a handler is registered and its enableHandle allows it. The page is
     * then finished before the crash or killed callback runs. Otherwise it returns false, so the
     * WebView treats the event as not handled here.
     */
    private fun handleRenderProcessGone(webView: WebView?,didCrash: Boolean): Boolean {
        LogFacade.warnMessage(TAG, "${webView?.javaClass?.simpleName}'s render process gone, did crash $didCrash.")
            QNWebViewInitializerImpl.renderProcessGoneHandler?.let {
                if (it.enableHandle()) {
                    it.finishCurrentPage(webView)
                    if (didCrash) {
                        it.onRenderProcessCrashed()
                    } else {
                        it.onRenderProcessKilledBySystem()
                    }
                    return true
                }

            }
        return false
    }

    private fun reportRenderProcessGone(detail: RenderProcessGoneDetail?, view: WebView?) {
        if (!ReportDispatcher::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // With a null detail the report still goes out, and isDie is the string "null", because
        // null.toString() yields that text.
        Services.get(ReportDispatcher::class.java, "_default_impl_", null)?.apply {
            reportWithProperties(
                AppInfo2.getApplication(),
                "webViewRenderProcessGone",
                false,
                PropertiesSafeWrapper()
                    .putNonNullString("isDie", detail?.didCrash().toString())
                    .putNonNullString("webViewName", view?.javaClass?.simpleName)
                    .putNonNullString("webUrl", view?.url)
                    .putNonNullString("chromeVersion", WebViewVersion.resolveChromeVersion(view))
            )
        }
    }

    override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler, sslError: SslError) {
        //only for debug 线上禁SSL错误加载页面
        if (AppUtil.isDebugMode()) {
            sslErrorHandler.proceed()
        } else {
            super.onReceivedSslError(webView, sslErrorHandler, sslError)
        }
    }

    //    当render process crash或者被系统杀死后，会回调此方法
    @SuppressLint("NewApi")
    override fun onRenderProcessGone(webView: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // The report is sent before any handling, so it happens even when no handler takes the
        // event.
        reportRenderProcessGone(detail,webView)
        // With a non-null detail the handler's result is returned directly; only a null detail
        // falls back to the base implementation.
        return detail?.run {
            handleRenderProcessGone(webView, didCrash())
        } ?: super.onRenderProcessGone(webView, detail)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // The injector is notified before the base client starts its own page-start work.
        JsInjector.getInstance().onPageStarted(view)
        super.onPageStarted(view, url, favicon)
    }
}
