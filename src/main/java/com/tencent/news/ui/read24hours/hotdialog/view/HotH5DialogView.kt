/*
 * A FrameLayout dialog body that shows an H5 page with a countdown. Once setData receives a Bundle
 * and a HotDialogHolder, it registers exposure reporting and loads the "webUrl" page into a web
 * view wired with JS bridge clients. When the page finishes loading, the countdown starts from
 * "stay_time" and gets a close action. Closing swaps the web view for a bitmap snapshot, animates
 * that image against the holder's dialog view, and releases the holder 500 ms later. setData must
 * run first, because reporting, loading and closing all read the stored holder or arguments with
 * !!.
 */
package com.tencent.news.ui.read24hours.hotdialog.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.findActivity
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.res.ResIds
import com.tencent.news.ui.read24hours.hotdialog.HotDialogCountdownView
import com.tencent.news.ui.read24hours.hotdialog.HotDialogHolder
import com.tencent.news.ui.read24hours.hotdialog.anim.HotDialogEntryAnimator
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.webview.NewsWebView
import com.tencent.news.webview.api.WebViewBridge
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface
import com.tencent.news.webview.jsapi.JsOpenApp
import com.tencent.news.webview.jsapi.JsapiUtil
import com.tencent.news.webview.jsbridge.JavascriptBridgeChromeClient
import com.tencent.news.webview.jsbridge.JsBridgeWebViewClient
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector
import com.tencent.smtt.sdk.WebView

class HotH5DialogView : FrameLayout, HotDialogView {

    /**
     * Both fields are set only by setData and stay null until then.
     */
    private var hotDialogContext: HotDialogHolder? = null
    private var arguments: Bundle? = null

    /**
     * These lookups resolve against the layout inflated in the constructor, so they must not be
     * touched before inflation.
     */
    private val webView: NewsWebView by lazy {
        findViewById<NewsWebView>(ResIds.webView)
    }

    private val countdownView: HotDialogCountdownView by lazy {
        findViewById<HotDialogCountdownView>(HotViewIds.countdownView)
    }

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : super(context, attributeSet) {
        inflateFromGroup(HotLayoutIds.hotH5DialogView, this, true)
    }

    private fun initWebView(webView: NewsWebView) {
        // Without an Activity no cookies or clients are set up, yet setH5Data still loads the URL.
        val activity = context.findActivity() ?: return
        // Logged-in users get their web cookies synced, while everyone else only gets suid cookies
        // injected.
        if (UserInfoManager.getUserInfo().isMainLogin) {
            UserInfoManager.syncWebCookies(activity)
        } else {
            UserInfoManager.injectSuidCookies()
        }
        val jsApiAdapter = HotDialogJsApiAdapter(activity)
        webView.webChromeClient = JavascriptBridgeChromeClient(
            H5JsApiScriptInterface(activity, WebViewBridge(webView), jsApiAdapter),
            activity
        )
        // The chrome client and the web view client each get their own script interface and
        // bridge, but both share one adapter.
        val scriptInterface = H5JsApiScriptInterface(activity, WebViewBridge(webView), jsApiAdapter)
        webView.webViewClient = object : JsBridgeWebViewClient(scriptInterface) {

            override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
                JsInjector.getInstance().onPageStarted(webView)
                super.onPageStarted(webView, url, bitmap)
            }

            // The handlers are tried in order and the first to claim the URL stops the chain;
            // otherwise goToNativePage's result decides.
            override fun shouldOverrideUrlLoading(webView: WebView?, str: String?): Boolean {
                if (super.shouldOverrideUrlLoading(webView, str)) {
                    return true
                }
                if (JsOpenApp.handleOpenAppInH5(activity, str)) {
                    return true
                }
                if (JsapiUtil.intercept(str, str, activity)) {
                    return true
                }
                return JsapiUtil.goToNativePage(str, activity)
            }

            override fun onPageFinished(webView: WebView?, str: String?) {
                super.onPageFinished(webView, str)
                // The countdown and its close action are set up only when a page finishes loading,
                // and again on every later finish.
                setCountdown()
            }
        }
    }

    private fun setCountdown() {
        countdownView.closeFun = {
            hideAnim()
            SchedulerDispatch.postDelayed({
                // The release runs 500 ms after hideAnim starts the animation.
                hotDialogContext!!.release()
            }, 500)
        }
        // With null arguments the countdown is never started, and a missing "stay_time" gives 0,
        // the getInt default.
        arguments?.let {
            countdownView.setCountdown(it.getInt("stay_time"))
        }
    }

    private fun setH5Data() {
        initWebView(webView)
        webView.clearHistory()
        // This throws if arguments is null or has no "webUrl" string.
        webView.loadUrl(arguments!!.getString("webUrl")!!)
    }

    private fun setReport() {
        // This links the reporting hierarchy of this view to the holder's dialog view.
        ElementReporter.setLogicParent(this, hotDialogContext!!.dialogView.view)

        ElementReporter.ElementReporterBuilder()
            .setElementWithId(this, "em_daily_image_panel")
            .putParam("popup_type", "4")
            .setEnableExposure(false)
            .report()
    }

    @VisibleForTesting
    fun hideAnim() {
        // If the snapshot fails, the method returns with the web view still visible and no
        // animation, but the delayed release still runs.
        val bitmap = ImageUtil.viewToBitmap(webView) ?: return
        // The animation runs on a static image of the page rather than on the live web view.
        webView.visibility = View.GONE
        val hotImageView = findViewById<ImageView>(HotViewIds.snapshotImage)
        hotImageView.setImageBitmap(bitmap)
        HotDialogEntryAnimator.playEntranceAnimation(hotImageView, hotDialogContext!!.dialogView)
    }

    override fun onDialogDismiss() {
        countdownView.onDismiss()
    }

    override fun setData(
        arguments: Bundle,
        hotDialogContext: HotDialogHolder
    ) {
        this.arguments = arguments
        this.hotDialogContext = hotDialogContext
        // Reporting is registered before the page starts loading.
        setReport()
        setH5Data()
    }

}
