/*
 * Loads an article's cctvNewsReportUrl in a hidden web view attached to the splash root view. It
 * stops early when the remote switch disables it, the URL is not http, or no splash root exists.
 * One web view is reused across calls, found again by its tag, and its client only logs errors and
 * finished pages.
 */
package com.tencent.news.report

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.annotation.RequiresApi
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.UrlUtils
import com.tencent.news.utilshelper.SplashRootViewUtils
import com.tencent.news.webview.BaseWebView
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector
import com.tencent.renews.network.base.command.TaskBinder
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * @Description: 央视资讯上报
 */

object CctvArticleReporter {
    @JvmStatic
    fun reportCctvArticle(context: Context, item: Item) {
        // The switch defaults to false, so reporting runs unless the config turns it on.
        if (RDConfig.getBoolean("disable_report_CCTV_article", false)) {
            return
        }

        if (item == null) {
            return
        }

        if (!UrlUtils.isHttpUrl(item!!.cctvNewsReportUrl)) {
            return
        }

        LogFacade.info("reportCCTVArticle", "reportCCTVArticle:" + item.id)

        val root = SplashRootViewUtils.getSplashRoot(context)
        if (root == null) {
            return
        }

        // Reuse the view tagged on an earlier call. A newly created view is bound once, at
        // creation, to the context's task so that it is destroyed along with it.
        var webView = root.findViewWithTag<View?>("reportCCTVArticle") as? BaseWebView
        if (webView == null) {
            webView = BaseWebView(root.context)
            root.addView(webView)
            if (context is TaskBinder) {
                context.bindTask({ webView.destroy() })
            }
        }

        webView.tag = "reportCCTVArticle"
        // INVISIBLE keeps the view laid out and loading without showing it.
        webView.visibility = View.INVISIBLE
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            @RequiresApi(23)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                LogFacade.error("reportCCTVArticle", "onReceivedError:" + error.getErrorCode())
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                LogFacade.warnMessage("reportCCTVArticle", "onPageFinished:")
            }

            // The JS injector is told about the page start before the superclass handles it.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                JsInjector.getInstance().onPageStarted(view)
                super.onPageStarted(view, url, favicon)
            }
        }
        webView.loadUrl(item.cctvNewsReportUrl)
    }
}
