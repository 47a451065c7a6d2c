/*
 * A web screen for privacy pages. parseIntent loads the url extra and sets the title. Link
 * handling then decides, in order, whether a URL opens a native ad-settings page, goes to the
 * in-app router, or is left to the WebView. Downloads and non-http(s) links are acted on only when
 * the page being shown comes from a host the companion helpers accept. Touch, configuration and
 * user-interaction events are also passed on to monitoring collectors.
 */
package com.tencent.news.startup.privacy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.QnRouter
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.utils.SLog
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.webview.ext.hostUrl
import com.tencent.qmethod.pandoraex.monitor.UserInteractionMonitor
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView

@LandingPage(path = ["/privacy_web_page"])
class PrivacyWebActivity : PrivacyAbsWebActivity() {

    companion object {
        /**
         * Hands the download url to whatever external app handles ACTION_VIEW for it. Nothing
         * happens when the current page host is null or is not a portal host.
         */
        private fun openDownloadUrl(
            view: WebView,
            activity: PrivacyWebActivity,
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long
        ) {
            // 仅当页面来自指定域名时，才把下载链接交给外部应用打开
            val host = view.hostUrl
            if (host != null && isPortalHost(host)) {
                try {
                    val uri = Uri.parse(url)
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    SLog.logException(e)
                }
            }
        }

        private fun isPortalHost(value: String): Boolean {
            // Uses the parsed URI host when there is one, else the raw value, and lowercases it.
            // So sub.portal.example matches the suffix, but xportal.example fails because the
            // suffix needs a leading dot.
            val name = (Uri.parse(value).host ?: value).lowercase()
            return name == "portal.example" || name.endsWith(".portal.example")
        }

        // The privacy pages this screen loads come from news-app.example (see PrivacyPrefs).
        private fun isTrustedPageHost(value: String): Boolean {
            val name = (Uri.parse(value).host ?: value).lowercase()
            // Accepts every portal host plus news-app.example and its subdomains, so routing
            // allows more hosts than downloads do.
            return isPortalHost(value) || name == "news-app.example" || name.endsWith(".news-app.example")
        }
    }

    override fun doOtherSettings() {
        webView?.let { view ->
            view.setDownloadListener { url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long -> openDownloadUrl(view, this@PrivacyWebActivity, url, userAgent, contentDisposition, mimetype, contentLength) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun overrideUrl(request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        val handled = processUrl(url)

        // The fixed ad URL is checked first, so it never reaches the router branch.
        if (handled) return true

        val uri = request?.url
        val scheme = uri?.scheme
        if (request != null) {
            if (uri != null) {
                if (scheme != null) {
                    // 仅当页面来自本应用或指定域名时，非 http(s) 协议交给路由处理
                    val host = webView?.hostUrl
                    // A scheme starting with http covers both http and https, which fall through
                    // to normal loading. The result tells whether creating and starting the route
                    // threw, not whether a page opened.
                    if (!scheme.startsWith("http") && host != null && isTrustedPageHost(host)) {
                        return kotlin.runCatching {
                            QnRouter.setDebugMode(false)
                            QnRouter.createRequest(this, request.url)
                                .start()
                        }.isSuccess
                    }
                }
            }
        }
        // False lets the WebView load the URL itself.
        return false
    }

    private fun processUrl(url: String?): Boolean {
        // Only an exact string match counts; any change in the query string skips this branch.
        if (url == "https://ads.privacy.portal.example/ads/adoptout.html?media_source=103001") {
            val item = Item()
            item.url = url
            item.articletype = "9"
            val bundle = Bundle()
            bundle.putParcelable("com.tencent.news.detail", item)
            RouterFacade.requestFromString(context, "/newsdetail/web/item/detail")
                .withString("com.tencent.news.newsdetail", "个性化广告管理")
                .putExtras(bundle)
                .start()
            return true
        }
        return false
    }

    /**
     * A null or empty url leaves the WebView unloaded, while the title is set either way.
     */
    override fun parseIntent() {
        val url = intent.getStringExtra("url")

        title?.text = intent.getStringExtra("title")

        if (!TextUtils.isEmpty(url)) {
            webView?.loadUrl(url)
        }
    }

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        // The collector is called once before dispatch with consumed as false, then again after
        // with the real result.
        val consumed = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, consumed, false)
        return consumed
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun onUserInteraction() {
        UserInteractionMonitor.onUserInteraction()
        super.onUserInteraction()
    }
}
