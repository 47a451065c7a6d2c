/*
 * Shows a web page that produces a security ticket and hands the ticket back to the calling
 * activity as its result. onCreate inflates the layout and calls initView, which configures the
 * web view, installs TicketWebViewClient and registers a JsBridge as jsBridge before loading the
 * remotely configured page. When the page calls getData, the bridge passes the ticket and result
 * code to setResultForPreActivityAndQuit, which sets the result and quits. onDestroy tears the web
 * view down, and the remaining overrides handle transitions, slide interceptors and event
 * reporting.
 */
package com.tencent.news.login.module.security

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import com.tencent.news.activitymonitor.ScreenMarker
import com.tencent.news.basebiz.DataKey
import com.tencent.news.login.module.LoginLayoutResIds
import com.tencent.news.login.module.LoginViewResIds
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.ui.NavActivity
import com.tencent.news.ui.component.AnimIds
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.webview.api.X5WrapperWebView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 接受票据
 */

@LandingPage(path = ["/phone/verCode/ticket/activity"])
class SecurityTicketActivity : NavActivity(), ScreenMarker {
    /**
     * Set in onCreate and nulled in onDestroy, so it is non-null only while the activity is alive.
     */
    private var mWebView: X5WrapperWebView? = null

    /**
     * Resolved lazily, and first read in onDestroy, by which point setContentView has run.
     */
    private val _rootLayout by lazy {
        findViewById<FrameLayout>(LoginViewResIds.rootLayout)
    }

    fun initView() {
        // Without the web view in the layout, nothing is configured or loaded.
        if (mWebView == null) return
        // Color 0 and alpha 0 make the web view see-through, so the layout behind it shows until
        // the page draws.
        mWebView!!.setBackgroundColor(0)
        mWebView!!.background?.alpha = 0

        val settings = mWebView!!.settings
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // The ticket page is fetched from the network on each load, never from the cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // Only debug builds allow mixed content, matching the SSL-error bypass in
        // TicketWebViewClient.
        if (AppUtil.isDebug()) {
            allowMixedContent()
        }
        mWebView!!.webViewClient = TicketWebViewClient()
        settings.javaScriptEnabled = true
        // The page returns its outcome by calling jsBridge.getData(ticket, result).
        mWebView!!.addJavascriptInterface(JsBridge { ticket, result ->
            setResultForPreActivityAndQuit(ticket, result)
        }, "jsBridge")

        val url = ticketUrl

        mWebView!!.loadUrl(url)
    }

    /**
     * A getter, so the remote value is read on each access, with the built-in address as the
     * fallback.
     */
    private val ticketUrl get() = RemoteValueConfig.getRemoteString(
        "remote_security_ticket_url",
        "https://s.inews.gtimg.com/inewsapp/QQNews/login/android_accessibility.html"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // These are set before super.onCreate, so they are in place while the base class runs its
        // own creation.
        setValue(DataKey.NOT_SHOW_AUDIO_MINI_BAR, true)
        disableSlidingLayout(true)
        super.onCreate(savedInstanceState)

        setContentView(LoginLayoutResIds.securityTicketLayout)

        mWebView = findViewById(LoginViewResIds.webView)
        initView()
    }

    override fun onDestroy() {
        // The bridge is removed and the view is detached from the root layout before destroy, and
        // the field is cleared so no later call reaches a destroyed view.
        if (mWebView != null) {
            mWebView!!.removeJavascriptInterface("jsBridge")
            mWebView!!.clearHistory()
            mWebView!!.clearCache(true)
            mWebView!!.freeMemory()
            _rootLayout.removeView(mWebView)
            mWebView!!.removeAllViews()
            mWebView!!.destroy()
            mWebView = null
        }
        super.onDestroy()
    }

    override fun setCreatePendingTransition() {
        overridePendingTransition(AnimIds.slide_in_right, AnimIds.hold)
    }


    override fun setFinishPendingTransition() {
        overridePendingTransition(AnimIds.hold, AnimIds.slide_out_right)
    }

    override fun addSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor)
    }

    override fun removeSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor)
    }

    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    private fun allowMixedContent() {
        if (Build.VERSION.SDK_INT >= 21) {
            // 0：始终允许混合内容
            mWebView?.settings?.mixedContentMode = 0
        }
    }

    private class TicketWebViewClient : WebViewClient() {
        /**
         * Debug builds proceed past any certificate error; release builds keep the default
         * handling.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
            if (AppUtil.isDebug()) handler.proceed() else super.onReceivedSslError(view, handler, error)
        }

        /**
         * Every navigation is loaded in this same view and reported as handled, so the flow stays
         * inside the activity.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            JsInjector.getInstance().onPageStarted(view)
            super.onPageStarted(view, url, favicon)
        }
    }

    private class JsBridge(private var callback: ((ticket: String?, result: Int) -> Unit)?) {
        @JavascriptInterface
        fun getData(ticket: String?, result: Int) {
            callback?.invoke(ticket, result)
        }
    }

    private fun setResultForPreActivityAndQuit(ticket: String?, result: Int) {
        // Only result 0 sets RESULT_OK with the ticket; any other code quits without setting a
        // result.
        if (result == 0) setResult(Activity.RESULT_OK, Intent().apply { putExtra("key_security_tickey", ticket) })
        quitActivity()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The collector is told about each touch twice: once before dispatch, and once after with
        // the real dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }
}
