/*
 * Drives a slide-up panel that shows an agreement page in a NewsWebView with a JavaScript bridge.
 * handleIntent stores the url and activityId extras. bindViews then finds the web view and calls
 * setupWebView, which syncs login cookies, wires the bridge clients and loads either the given url
 * or a default page built from activityId.
 */
package com.tencent.news.activity

import android.app.Activity
import android.content.Intent
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.publish.R
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlideUpDownPanelController
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.text.appendQueryParam
import com.tencent.news.utils.text.replaceParam
import com.tencent.news.webview.IJsapiService
import com.tencent.news.webview.NewsWebView
import com.tencent.news.webview.api.WebViewBridge
import com.tencent.news.webview.jsbridge.JavascriptBridgeChromeClient
import com.tencent.news.webview.jsbridge.JsBridgeWebViewClient

class PublishAgreementPageController(activity: Activity) : SlideUpDownPanelController(activity) {
    /**
     * Set only in bindViews, so calling getNewsWebView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var newsWebView: NewsWebView
    private var url: String = ""
    private var activityId: String = ""

    override fun bindViews() {
        super.bindViews()
        setNewsWebView(root.findViewById(R.id.webView) as NewsWebView)
        setupWebView()
    }

    fun getNewsWebView() = newsWebView

    override fun handleIntent(intent: Intent?) {
        // Missing extras become empty strings. setupWebView reads both values, so they only take
        // effect if this runs before bindViews.
        url = intent?.getStringExtra("url") ?: ""
        activityId = intent?.getStringExtra("activityId") ?: ""
    }

    override fun getLayoutId(): Int =R.layout.publish_send_activity_preview

    fun setupWebView() {
        // Runs first so the login or suid cookies are set before the page is loaded.
        syncUserInfo()
        val iJsApiScriptInterface =
            Services.call(IJsapiService::class.java).createDefaultJsApiScriptInterface(activity,WebViewBridge(getNewsWebView()))
        getNewsWebView().webViewClient =JsBridgeWebViewClient(iJsApiScriptInterface)
        getNewsWebView().webChromeClient =
            JavascriptBridgeChromeClient(iJsApiScriptInterface,activity)
        getNewsWebView().isVerticalScrollBarEnabled = false
        getNewsWebView().isHorizontalScrollBarEnabled = false

        // The local url shadows the field. A non-empty intent url is loaded as is; otherwise the
        // default address gets diabletitlebar=1, and its id parameter is set to activityId.
        var url = if (!StringUtil.isEmpty(this.url)) {
            this.url
        } else {
            "https://publisher.example/contribution/activity-detail/agreement/publish".appendQueryParam(
                "diabletitlebar",
                "1"
            )
            .replaceParam("id",activityId)
        }
        getNewsWebView().loadUrl(url)
    }

    fun syncUserInfo() {
        try {
            val userInfo = UserInfoManager.getUserInfo()
            // A main-account login syncs its cookies to the web view. Any other state, including
            // no user info, injects suid cookies instead.
            if (userInfo?.isMainLogin() == true) {
                UserInfoManager.syncWebCookies(activity)
            } else {
                UserInfoManager.injectSuidCookies()
            }
        } catch (ignored: Throwable) {
        }
    }

    fun setNewsWebView(newsWebView: NewsWebView) {
        this.newsWebView = newsWebView
    }

}
