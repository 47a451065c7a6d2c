package com.tencent.news.usergrowth.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.autoreport.bindViewReport
import com.tencent.news.biz.user.growth.GrowthDrawableIds
import com.tencent.news.biz.user.growth.GrowthViewIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.usergrowth.api.interfaces.SafeRemovableView
import com.tencent.news.usergrowth.model.PendantConfig
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.LottieAnimationEx

/**
 * Full-screen float layer of the remote pendant ([PendantConfig]): the pendant itself (a Lottie
 * with a static and a clicked state, and a close button when the config is closeable) and, above
 * the page, the poster layer that shows the pendant's H5 page ([PendantConfig.getPosterJumpUrl]).
 *
 * Two hosts use it:
 * - the list pendant overlay calls [setData] with an open callback; this view then draws the
 *   pendant too. A click on a "just jump" pendant opens the URL, any other click plays the clicked
 *   state and shows the poster; opening or closing the pendant ends in the callback, which removes
 *   this view and records the pendant as shown.
 * - the short-video pendant draws the pendant itself and uses this view only for the poster:
 *   [setData] with its content view, then [display] on each click, [cancelHideWebViewTask] while
 *   its clicked state runs and [maybeShowPosterAfterHidingH5] once its static state is back.
 */
class CommonPendantFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SafeRemovableView {

    private var pendantConfig: PendantConfig? = null

    /** Called once the user opened (jumped to) or closed the pendant; null for the poster-only host. */
    private var onOpen: (() -> Unit)? = null

    /** The poster was asked for and the user has not dismissed it yet. */
    private var posterRequested = false

    /** The URL the web view holds, so that showing the poster again does not reload the page. */
    private var loadedUrl: String? = null

    private val animViewsWrapper: View by lazy { findViewById(GrowthViewIds.pendantAnimWrapper) }
    private val staticAnimView: LottieAnimationEx by lazy { findViewById(GrowthViewIds.pendantLottieView) }
    private val clickedAnimView: LottieAnimationEx by lazy { findViewById(GrowthViewIds.pendantClickedLottieView) }
    private val closeBtnWrapper: View by lazy { findViewById(GrowthViewIds.pendantCloseWrapper) }
    private val posterWrapper: View by lazy { findViewById(GrowthViewIds.pendantPosterWrapper) }
    private val webView: PendantWebView by lazy { findViewById(GrowthViewIds.pendantWebView) }

    /**
     * Hides the H5 poster: posted when the user taps the mask around the page, so that a pendant
     * click in the same frame can still keep the poster through [cancelHideWebViewTask].
     */
    private val hideWebViewTask = Runnable {
        posterRequested = false
        hidePoster()
        restoreStaticState()
    }

    init {
        LayoutInflater.from(context).inflate(GrowthDrawableIds.commonPendantFloatLayout, this, true)
        staticAnimView.loop(true)
        clickedAnimView.loop(true)
        initListener()
    }

    private fun initListener() {
        animViewsWrapper.setOnClickListener {
            val config = pendantConfig ?: return@setOnClickListener
            if (config.justJump) {
                // A "just jump" pendant opens its page directly; the pendant is then done.
                if (!config.posterJumpUrl.isNullOrEmpty()) {
                    RouterFacade.requestFromString(context, config.posterJumpUrl).start()
                }
                open()
            } else {
                cancelHideWebViewTask()
                playClickedState()
                display()
            }
        }
        closeBtnWrapper.setOnClickListener {
            open()
        }
        posterWrapper.setOnClickListener {
            removeCallbacks(hideWebViewTask)
            post(hideWebViewTask)
        }
    }

    /**
     * The list host: this view draws the pendant from [config] and calls [onOpen] when the user
     * opens or closes it.
     */
    fun setData(logicRootView: View?, config: PendantConfig, onOpen: () -> Unit) {
        this.pendantConfig = config
        this.onOpen = onOpen
        animViewsWrapper.visibility = View.VISIBLE
        closeBtnWrapper.visibility = if (config.closeable) View.VISIBLE else View.GONE
        staticAnimView.setAnimationFromUrl(config.lottieUrl, config.lottieStaticStatus)
        clickedAnimView.setAnimationFromUrl(config.lottieUrl, config.lottieClickedStatus)
        restoreStaticState()
        // Counts towards the pendant's daily limit of its source page.
        PendantDisplayHelper.recordPendantShown(config)
        bindViewReport(this, logicRootView)
        animViewsWrapper.setupPendantReport(config.posterJumpUrl.orEmpty())
        posterWrapper.setupPendantPosterReport(config.posterJumpUrl.orEmpty())
    }

    /**
     * The short-video host: it draws the pendant ([itemView] is its clicked state) and this view
     * only holds the poster of [config].
     */
    fun setData(position: View?, itemView: View, config: PendantConfig) {
        this.pendantConfig = config
        this.onOpen = null
        animViewsWrapper.visibility = View.GONE
        bindViewReport(this, position ?: itemView)
        posterWrapper.setupPendantPosterReport(config.posterJumpUrl.orEmpty())
    }

    /**
     * Shows the poster layer with the pendant's H5 page; a config without a poster URL shows
     * nothing.
     */
    fun display() {
        val url = pendantConfig?.posterJumpUrl
        if (url.isNullOrEmpty()) {
            return
        }
        removeCallbacks(hideWebViewTask)
        posterRequested = true
        if (url != loadedUrl) {
            webView.loadUrl(url)
            loadedUrl = url
        }
        webView.visibility = View.VISIBLE
        webView.enableInteraction(true)
        posterWrapper.visibility = View.VISIBLE
    }

    /** Keeps the poster up: drops a pending hide posted by a tap on the mask. */
    fun cancelHideWebViewTask() {
        removeCallbacks(hideWebViewTask)
    }

    /**
     * Called once the host's H5 (clicked) state is over: the poster comes back when it was asked
     * for and not dismissed, e.g. after the host's own views covered it.
     */
    fun maybeShowPosterAfterHidingH5() {
        if (posterRequested && posterWrapper.visibility != View.VISIBLE) {
            display()
        }
    }

    fun isPosterWrapperVisible(): Boolean {
        return posterWrapper.visibility == View.VISIBLE
    }

    private fun playClickedState() {
        clickedAnimView.visibility = View.VISIBLE
        clickedAnimView.playAnimation()
        staticAnimView.cancelAnimation()
        staticAnimView.visibility = View.GONE
    }

    private fun restoreStaticState() {
        clickedAnimView.cancelAnimation()
        // Back to the first frame, so that the next click plays the clicked state from its start.
        clickedAnimView.progress = 0f
        clickedAnimView.visibility = View.GONE
        staticAnimView.visibility = View.VISIBLE
        staticAnimView.playAnimation()
    }

    private fun hidePoster() {
        webView.enableInteraction(false)
        webView.visibility = View.GONE
        PendantDisplayHelper.onWebViewHidden(webView)
        posterWrapper.visibility = View.GONE
    }

    /** The pendant was opened or closed: the host's callback removes it, else it removes itself. */
    private fun open() {
        val callback = onOpen
        if (callback != null) {
            callback()
        } else {
            safeRemoveView()
        }
    }

    override fun safeRemoveView() {
        // May be called off the main thread; views are only touched on it.
        AppUtil.runOnMainThread {
            removeCallbacks(hideWebViewTask)
            posterRequested = false
            hidePoster()
            ViewUtils.removeViewSafely(this)
        }
    }
}
