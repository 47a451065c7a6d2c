/*
 * Runs a floating cheer button: a tap from a logged-in user plays the looping click animation,
 * shows a "+N" tally and fires a ribbon effect in a transparent web view layered on top. Taps are
 * grouped into bursts, because each tap pushes a single stop task 500 ms further out, so only the
 * last tap of a burst leads to stopPlayForSingleClick. That call adds the tally to the poster's
 * support count, plays the bottom counter animation, reports the count and may open the share
 * flow. setCheersData must run before any tap, since the lateinit fields it fills are read when a
 * burst ends.
 */
package com.tencent.news.usergrowth.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting

import com.airbnb.lottie.TextDelegate
import com.tencent.news.biz.user.growth.GrowthLayoutIds
import com.tencent.news.biz.user.growth.GrowthViewIds
import com.tencent.news.font.api.service.applySpanFont
import com.tencent.news.login.LoginGuard
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.user.UserColorRes
import com.tencent.news.usergrowth.api.GrowthEventReporter
import com.tencent.news.usergrowth.api.model.OlympicPosterInfo
import com.tencent.news.usergrowth.controller.ShowCounter
import com.tencent.news.usergrowth.impl.OlympicPosterShareService
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.config.AppConstants
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.webview.BaseWebView
import com.tencent.news.webview.api.QNWebViewClient
import com.tencent.news.webview.api.WebViewBridge
import com.tencent.news.widget.nb.view.LottieAnimationEx
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView

import kotlin.jvm.JvmOverloads

@SuppressLint("SetJavaScriptEnabled")
class OlympicCheersFloatView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val fireWorkWebView: BaseWebView
    private val bottomAnimView: LottieAnimationEx
    private val cheersAnimView: LottieAnimationEx
    private val cheersGuideAnimView: LottieAnimationEx

    /**
     * Links the page lifecycle to the effect: the first ribbon waits for onPageFinished, and a
     * load error hides the web view and clears hasWebViewLoadedUrl so the next tap loads the page
     * again.
     */
    inner class FireWorkWebViewClient : QNWebViewClient() {
        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            showFirework()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            JsInjector.getInstance().onPageStarted(view)
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {
            super.onReceivedError(webView, webResourceRequest, webResourceError)
            webView?.visibility = View.GONE
            hasWebViewLoadedUrl = false
        }
    }

    private val cheersAddNumText: TextView
    /**
     * Replaces the text layers keyed "TEXT01" and "TEXT02" inside the bottom Lottie animation with
     * the current support count.
     */
    private val cheersNumText: TextDelegate
    private var cheersAddNumAnimatorSet: AnimatorSet? = null
    /**
     * Quiet time in milliseconds after the last tap before the burst is closed.
     */
    private var maxClickInterval: Long = 500
    private var lastClickTime: Long = 0
    /**
     * Taps in the current burst, which drive the "+N" text; set back to 0 once the burst is
     * reported.
     */
    private var addNum: Long = 0
    /**
     * False from the end of a burst until the 583 ms settle task runs, so taps made while the
     * counter animates are ignored.
     */
    private var canClickAnim = true

    /**
     * Set when a load is started, not when it finishes, so later taps skip loadUrl and call
     * showFirework directly.
     */
    private var hasWebViewLoadedUrl = false
    private lateinit var posterInfo: OlympicPosterInfo
    private lateinit var item: Item
    private lateinit var cardId: String
    private lateinit var chlid: String
    private var webViewBridge: WebViewBridge? = null
    /**
     * One shared Runnable instance, so removeCallbacks can find and cancel the pending stop before
     * it is posted again.
     */
    private val stopCheersGroupAnimTask = Runnable { stopPlayForSingleClick() }

    init {
        LayoutInflater.from(context).inflate(GrowthLayoutIds.view_olympic_cheers_float, this, true)
        fireWorkWebView = findViewById(GrowthViewIds.fire_work_web_view)
        cheersAddNumText = findViewById(GrowthViewIds.cheers_add_num_text)
        bottomAnimView = findViewById(GrowthViewIds.bottom_anim_view)
        cheersAnimView = findViewById(GrowthViewIds.cheers_anim_view)
        cheersGuideAnimView = findViewById(ResIds.cheers_guide_anim_view)
        // All three views load the same remote Lottie source under different keys, for the idle,
        // click and guide states.
        bottomAnimView.setAnimationFromUrl(RemoteValueConfig.getOlympic2021LottieUrl(), "normal")
        cheersAnimView.setAnimationFromUrl(RemoteValueConfig.getOlympic2021LottieUrl(), "click")
        cheersGuideAnimView.setAnimationFromUrl(RemoteValueConfig.getOlympic2021LottieUrl(), "guide")
        // The click animation keeps looping until stopPlayForSingleClick cancels it and rewinds
        // it.
        cheersAnimView.loop(true)
        webViewBridge = WebViewBridge(fireWorkWebView)
        cheersAddNumText.applySpanFont()
        // Transparent overlay that only renders the firework effect and never takes touches
        fireWorkWebView.setBackgroundColor(0)
        fireWorkWebView.bringToFront()
        fireWorkWebView.isClickable = false
        fireWorkWebView.setWebViewClient(FireWorkWebViewClient())
        fireWorkWebView.settings.setJavaScriptEnabled(true)
        fireWorkWebView.settings.setDefaultTextEncodingName("UTF-8")
        fireWorkWebView.settings.setSupportZoom(true)
        fireWorkWebView.settings.supportMultipleWindows()
        fireWorkWebView.settings.setDomStorageEnabled(true)
        fireWorkWebView.settings.setDatabaseEnabled(true)
        fireWorkWebView.settings.setUserAgentString(fireWorkWebView.settings.getUserAgentString() + " " + AppConstants.userAgentTag)
        // Bound to bottomAnimView, so setText calls change the text drawn inside that animation.
        cheersNumText = TextDelegate(bottomAnimView)
        bottomAnimView.setTextDelegate(cheersNumText)
        initListener()
    }

    /**
     * Stores the context that the end of a burst needs, shows the guide animation and the starting
     * count in "TEXT01", and after 660 ms swaps the guide for the tappable cheers view.
     */
    fun setCheersData(posterInfo: OlympicPosterInfo, item: Item, chlid: String, cardId: String) {
        this.posterInfo = posterInfo
        this.item = item
        this.chlid = chlid
        this.cardId = cardId
        cheersGuideAnimView.playAnimation()
        cheersGuideAnimView.visibility = View.VISIBLE
        bottomAnimView.visibility = View.VISIBLE
        cheersNumText.setText("TEXT01", posterInfo.supportCount.toString())
        TaskBridge.getDispatcher().postDelayed({
            cheersGuideAnimView.cancelAnimation()
            cheersGuideAnimView.visibility = View.GONE
            cheersAnimView.visibility = View.VISIBLE
        }, 660L)
    }

    private fun checkLogin(context: Context): Boolean {
        return LoginGuard(UserColorRes.userColorId04, "OlympicPoster", null).checkLogin(context)
    }

    /**
     * The getter builds a new animator on every read, so each burst gets a fresh one. It slides
     * the "+N" text 145 px down over 100 ms, then hides it and resets its translation so the next
     * burst starts at the resting position.
     */
    private val addNumDisappearAnimator: ObjectAnimator
        get() {
            val leave = ObjectAnimator.ofFloat(cheersAddNumText, View.TRANSLATION_Y, 0F, 145f)
            leave.duration = 100L
            leave.interpolator = AccelerateDecelerateInterpolator()
            leave.addListener(object : AnimatorCallbackListener() {
                override fun onAnimationEnd(animation: Animator) {
                    cheersAddNumText.visibility = View.GONE
                    cheersAddNumText.translationY = 0f
                }
            })
            return leave
        }

    private fun initListener() {
        cheersAnimView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            // checkLogin can return false, and then the tap is dropped without counting or
            // rescheduling.
            if (canClickAnim && checkLogin(context)) {
                // Debounce example: taps at 0, 300 and 700 ms move the stop task to 1200 ms, and
                // it runs once with addNum at 3.
                TaskBridge.getDispatcher().removeCallbacks(stopCheersGroupAnimTask)
                TaskBridge.getDispatcher().postDelayed(stopCheersGroupAnimTask, maxClickInterval)
                startPlayForSingleClick()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    private fun showFirework() {
        val location = IntArray(2)
        cheersAnimView.getLocationOnScreen(location)
        // Ribbon origin is the bottom centre of the cheers view in screen pixels, converted to dp.
        // For example, a view at (100, 800) that is 200 by 120 px gives (200, 920) px, which at
        // density 2 is addRibbon(100, 460).
        val x = location[0] + cheersAnimView.measuredWidth / 2
        val y = location[1] + cheersAnimView.measuredHeight
        fireWorkWebView.evaluateJavascript(String.format("javascript:window.addRibbon(%d, %d)", AdaptStrategy.DensityUtils.pxToDp(x), AdaptStrategy.DensityUtils.pxToDp(y)), null)
    }

    @VisibleForTesting
    fun startPlayForSingleClick() {
        cheersAnimView.playAnimation()
        fireWorkWebView.visibility = View.VISIBLE
        // On the first tap the effect comes from onPageFinished after the page loads; on later
        // taps it is called here.
        if (hasWebViewLoadedUrl) {
            showFirework()
        } else {
            hasWebViewLoadedUrl = true
            fireWorkWebView.loadUrl(RemoteConfigValues.getOlympic2021EmissionUrl())
        }
        addNum++
        cheersAddNumText.text = String.format("+$addNum")
        cheersAddNumText.visibility = View.VISIBLE
    }

    @VisibleForTesting
    fun stopPlayForSingleClick() {
        // Blocks taps until the settle task below sets this back to true.
        canClickAnim = false
        cheersAnimView.cancelAnimation()
        cheersAnimView.progress = 0f
        // Stops a leave animation from an earlier burst that is still running, so two leave
        // animations never move the same text.
        cheersAddNumAnimatorSet?.cancel()

        val leaveSet = AnimatorSet()
        cheersAddNumAnimatorSet = leaveSet
        leaveSet.playSequentially(addNumDisappearAnimator)
        leaveSet.start()
        // Example: a supportCount of 1000 and a burst of 3 gives 1003, which is shown in the
        // "TEXT02" layer while the bottom animation plays.
        posterInfo.supportCount = posterInfo.supportCount + addNum
        cheersNumText.setText("TEXT02", posterInfo.supportCount.toString())
        bottomAnimView.playAnimation()
        // After 583 ms the count moves back to "TEXT01" and the bottom animation rewinds.
        // ShowCounter allows the share flow for this cardId only until its limit is reached, and
        // counts each time it opens.
        TaskBridge.getDispatcher().postDelayed({
            canClickAnim = true
            cheersNumText.setText("TEXT01", posterInfo.supportCount.toString())
            bottomAnimView.progress = 0f
            cheersAddNumText.visibility = View.GONE
            val instance = ShowCounter.instance
            if (!instance.reachedLimit(cardId)) {
                instance.increment(cardId)
                val shareService = OlympicPosterShareService()
                shareService.shareOlympicCard(context, posterInfo, item, chlid)
            }
        }, 583L)
        // Runs before addNum is reset, so the report carries the burst size converted to Int. A
        // null service skips the report.
        val eventReporter = Services.get(GrowthEventReporter::class.java)
        eventReporter?.reportEvent(cardId, addNum.toInt())
        // The delayed task reads only posterInfo, so clearing the tally here does not change the
        // count it shows.
        addNum = 0
    }

}
