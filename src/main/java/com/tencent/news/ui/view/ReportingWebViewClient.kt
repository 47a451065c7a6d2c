/*
 * Extends the JS-bridge web view client to time each page load and collect its errors for
 * WebPerformanceReport, and to serve requests from an offline interceptor before the network.
 * onPageStarted resets the shared state (currentUrl, errorList, pageStartTime), the error
 * callbacks append to errorList, and onPageFinished and onReportWebContentLoad read that state to
 * report. All three shouldInterceptRequest overloads try WebResourceResponseHelper first and fall
 * back to the superclass. Subclasses that override the @CallSuper callbacks must call super, or
 * start tracking and error collection stop. Each method yields to a PatchRedirectCenter redirector
 * when one exists.
 */
package com.tencent.news.ui.view

import android.graphics.Bitmap
import android.os.Bundle
import androidx.annotation.CallSuper
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.web.WebPerformanceReport
import com.tencent.news.webview.jsapi.IJsApiScriptInterface
import com.tencent.news.webview.jsbridge.JsBridgeWebViewClient
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView

/**
 * 上报性能数据的 WebViewClient
 */
open class ReportingWebViewClient(ijasi: IJsApiScriptInterface) : JsBridgeWebViewClient(ijasi), WebContentLoadListener {
    /**
     * Zero until the first onPageStarted, and onPageFinished reports only when this is positive.
     */
    private var pageStartTime: Long = 0
    /**
     * URL of the page last started, empty when none has started or the callback gave null; it
     * serves as the source URL for offline lookups and content-load reports.
     */
    private var currentUrl: String = ""
    /**
     * Errors gather for the current page and are cleared when a new page starts.
     */
    private val errorList: MutableList<String> = mutableListOf()

    /**
     * The content-load callback is registered only when no redirector is returned and the bridge
     * interface is WebContentLoadAware; otherwise this client is not registered here.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(15740, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, ijasi)
        } else if (ijasi is WebContentLoadAware) {
            ijasi.setWebContentLoadCallback(this)
        }
    }

    /**
     * Wall-clock milliseconds, read fresh on every access.
     */
    private val currentTime: Long
        get() {
            val redirector = PatchRedirectCenter.getRedirector(15740, 12.toShort())
            if (redirector != null) {
                return redirector.redirect(12.toShort(), this) as Long
            }
            return System.currentTimeMillis()
        }

    @CallSuper
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val redirector = PatchRedirectCenter.getRedirector(15740, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, view, url, favicon)
            return
        }
        JsInjector.getInstance().onPageStarted(view)
        super.onPageStarted(view, url, favicon)
        currentUrl = url ?: ""
        // Errors from the previous page are dropped before the new start time is stamped, so each
        // report covers one page.
        errorList.clear()
        pageStartTime = currentTime
    }

    @CallSuper
    override fun onPageFinished(view: WebView, url: String) {
        val redirector = PatchRedirectCenter.getRedirector(15740, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, view, url)
            return
        }
        super.onPageFinished(view, url)
        // Requires a started page and progress above 95: progress 100 reports, progress 95 does
        // not.
        if (pageStartTime > 0L && view.progress > 95) {
            WebPerformanceReport.reportOnPageFinished(url, pageStartTime, currentTime, errorList)
        }
    }

    @CallSuper
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        val redirector = PatchRedirectCenter.getRedirector(15740, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, view, errorCode, description, failingUrl)
            return
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
        // Entries take the form code:description, matching the other error callbacks.
        errorList.add("$errorCode:$description")
    }

    @CallSuper
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        val redirector = PatchRedirectCenter.getRedirector(15740, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, view, request, error)
            return
        }
        super.onReceivedError(view, request, error)
        errorList.add("${error.errorCode}:${error.description}")
    }

    @CallSuper
    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        val redirector = PatchRedirectCenter.getRedirector(15740, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, view, request, errorResponse)
            return
        }
        super.onReceivedHttpError(view, request, errorResponse)
        // For example, a 404 response with reason Not Found is stored as 404:Not Found.
        errorList.add("${errorResponse.statusCode}:${errorResponse.reasonPhrase}")
    }

    @CallSuper
    override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler, sslError: SslError) {
        val redirector = PatchRedirectCenter.getRedirector(15740, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, webView, sslErrorHandler, sslError)
            return
        }
        super.onReceivedSslError(webView, sslErrorHandler, sslError)
        // Only the numeric primary error is kept, followed by the literal text SslError.
        errorList.add("${sslError.primaryError}:SslError")
    }

    override fun onReportWebContentLoad(params: Map<String, String>) {
        val redirector = PatchRedirectCenter.getRedirector(15740, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, params)
            return
        }
        // Reports against the last started page; if no page has started yet, the start time sent
        // is 0.
        WebPerformanceReport.reportWebContentLoad(currentUrl, pageStartTime, currentTime, errorList, params)
    }

    override fun shouldInterceptRequest(v: WebView, url: String): WebResourceResponse {
        val redirector = PatchRedirectCenter.getRedirector(15740, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), this, v, url) as WebResourceResponse
        }
        // This overload carries no method, so GET is assumed for the offline lookup.
        return WebResourceResponseHelper.resolveResponse(currentUrl, url, "GET") ?: super.shouldInterceptRequest(v, url)
    }

    override fun shouldInterceptRequest(v: WebView, request: WebResourceRequest): WebResourceResponse {
        val redirector = PatchRedirectCenter.getRedirector(15740, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), this, v, request) as WebResourceResponse
        }
        // A null from the helper, such as when no offline data matches, hands the request to the
        // superclass.
        return WebResourceResponseHelper.resolveResponse(currentUrl, request.url.toString(), request.method)
            ?: super.shouldInterceptRequest(v, request)
    }

    override fun shouldInterceptRequest(
        v: WebView,
        request: WebResourceRequest,
        extBundle: Bundle?
    ): WebResourceResponse {
        val redirector = PatchRedirectCenter.getRedirector(15740, 11.toShort())
        if (redirector != null) {
            return redirector.redirect(11.toShort(), this, v, request, extBundle) as WebResourceResponse
        }
        // The extra bundle is not used for the offline lookup; it is only passed on to the
        // superclass.
        return WebResourceResponseHelper.resolveResponse(currentUrl, request.url.toString(), request.method)
            ?: super.shouldInterceptRequest(v, request, extBundle)
    }
}
