/*
 * Shows a web page inside an immersive activity. onCreate inflates the layout, finds the root,
 * close, web and title views, configures the WebView, hands off to the subclass's parseIntent,
 * then pads the root for the status bar. Subclasses supply parseIntent and overrideUrl, and may
 * add doOtherSettings. Back presses and the close button both go through goBackIfPossible,
 * stepping back in web history before leaving. Close clicks, touch dispatch and configuration
 * changes are reported to EventCollector, and JsInjector is told of each page start.
 */
package com.tencent.news.startup.privacy

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.tencent.news.base.ForceDarkHelper
import com.tencent.news.base.ImmersiveBaseActivity
import com.tencent.news.AppVersionInfo
import com.tencent.news.privacy.PrivacyDrawableRes
import com.tencent.news.privacy.PrivacyIdRes
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResStrings
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.immersive.ImmersiveHelper
import car.api.PlaybackApi
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

abstract class PrivacyAbsWebActivity : ImmersiveBaseActivity() {
    /**
     * These views are assigned in onCreate before parseIntent runs, so a subclass's parseIntent
     * can use them.
     */
    var root: ViewGroup? = null
    var webView: WebView? = null
    var title: TextView? = null
    private var closeView: TextView? = null

    companion object {
        /**
         * The close action sits between the collector's before-click and after-click callbacks.
         * The activity finishes only when the web view has no earlier page to return to.
         */
        @JvmStatic
        private fun onCloseClick(activity: PrivacyAbsWebActivity, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view);
            if (!activity.goBackIfPossible()) {
                activity.finish()
            }
            EventCollector.getInstance().onViewClicked(view);
        }
    }

    /**
     * System back walks web history first and uses the default back handling only when no earlier
     * page exists.
     */
    override fun onBackPressed() {
        if (!goBackIfPossible()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Force dark is turned off on the decor view before any content is set on it.
        ForceDarkHelper.disableForceDark(this.window.decorView)
        setContentView(PrivacyDrawableRes.activityWebLayout)
        root = findViewById(ResIds.compatRoot)
        closeView = findViewById(PrivacyIdRes.webClose)
        // The unchecked cast throws if the view with this id is not a WebView.
        webView = findViewById<View>(ResIds.webView) as WebView
        title = findViewById(PrivacyIdRes.webTitle)
        // initWebView runs before parseIntent, so whatever parseIntent does with webView sees the
        // client and settings already applied.
        initWebView()
        parseIntent()
        ImmersiveHelper.applyPaddingOnce(root, this, 2);
        setImmersiveStatusBarLightMode(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        webView?.let { webView ->
            webView.webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    // Any load error shows a long toast with a generic message and does not change
                    // the page.
                    Toast.makeText(this@PrivacyAbsWebActivity, ResStrings.something_wrong, Toast.LENGTH_LONG).show()
                }

                override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
                    // When the subclass returns true the WebView does not load the request itself.
                    return if (overrideUrl(request)) {
                        true
                    } else {
                        super.shouldOverrideUrlLoading(webView, request)
                    }
                }

                override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                    // The injector is notified before the base client handles the page start.
                    JsInjector.getInstance().onPageStarted(webView)
                    super.onPageStarted(webView, url, favicon)
                }
            }
            // An exception here silently skips every setting after the failing one, but
            // doOtherSettings below still runs.
            try {
                webView.settings.setDefaultTextEncodingName("UTF-8")
                webView.settings.setSupportZoom(true)
                val settings = webView.settings
                if (settings != null) {
                    // If this check throws, the catch below swallows it and the remaining settings
                    // are skipped.
                    if (!PlaybackApi::class.java.isInterface) {
                        throw IllegalArgumentException("receiver must be interface")
                    }
                    val playbackApi = Services.get(PlaybackApi::class.java, "_default_impl_", null)
                    // Text zoom is a percentage. If no service is found or its state is null, it
                    // falls back to 100, meaning normal size.
                    settings.setTextZoom(playbackApi?.state ?: 100)
                }
                webView.settings.supportMultipleWindows()
                webView.settings.setJavaScriptEnabled(true)
                webView.settings.setDomStorageEnabled(true)
                webView.settings.setDatabaseEnabled(true)
                webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
                // With this cache mode, pages are fetched from the network instead of the cache.
                webView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
                // 新增了自定义的 ua
                webView.settings.userAgentString = webView.settings.userAgentString + " qqnews/" + AppVersionInfo.getVersionCode()
            } catch (e: Exception) {
            }

            // The subclass hook runs after the built-in settings, so its own settings take
            // precedence.
            doOtherSettings()
        }
        closeView?.let { close ->
            close.setOnClickListener({ view -> onCloseClick(this@PrivacyAbsWebActivity, view) })
        }
    }

    /**
     * Returns true only when the web view existed and stepped back one history entry. Otherwise
     * the caller decides how to leave.
     */
    fun goBackIfPossible(): Boolean {
        if (null != webView && webView!!.canGoBack()) {
            webView?.goBack()
            return true;
        }
        return false;
    }

    abstract fun parseIntent()
    open fun doOtherSettings() {}
    /**
     * Returning true means the subclass has handled the URL.
     */
    abstract fun overrideUrl(request: WebResourceRequest?): Boolean

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun isFullScreenMode(): Boolean {
        return false
    }

    /**
     * The collector is called once before dispatch, with false and true, and once after, with the
     * real dispatch result and false.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        var returnValue = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, returnValue, false);
        return returnValue;
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
