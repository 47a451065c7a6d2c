/*
 * Base for long-video detail pages: it turns Android lifecycle events into PageLifecycleDispatcher
 * calls, reads the opening item and channel from the launch bundle, and asks a subclass to build
 * the view and its PageController. A LongVideoServiceLocator holds the dispatcher and the
 * sliding-out service, and is shared with the page's parts. The expected order is handleBundle,
 * then onPageViewCreated, then lifecycle events, because pageContext exists only after a
 * successful handleBundle. Title bar, status bar, back-slide and padding are reapplied in
 * getEpisodes, in onPageStopped and on window-size changes.
 */
package com.tencent.news.kkvideo.detail.longvideo

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.findChildView
import com.tencent.news.kkvideo.detail.DarkModeUtils
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryHelper
import com.tencent.news.kkvideo.view.applyVideoTopSpace
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ServiceLocator
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.detail.longvideo.DetailPage
import com.tencent.news.video.detail.longvideo.WidgetProvider
import com.tencent.news.windowsize.WindowSizeInfo
import com.tencent.news.windowsize.WindowSizeListener
import com.tencent.news.windowsize.WindowSizeUtils

abstract class AbsLongVideoDetailPage(context: Context) : DetailPage, LifecycleObserver, LongVideoPage, WindowSizeListener {
    private val context: Context
    val pageComponents: LongVideoServiceLocator
    lateinit var pageContext: LongVideoPageParams
    /**
     * Null until onPageViewCreated, and stays null if createPageAndPresenter returns null; back
     * and key presses are then reported as unhandled.
     */
    var controller: PageController<*, *>? = null
        private set
    var rootView: View? = null
        private set
    private val lifecycleDelegate: PageLifecycleDispatcher
    var firstLoad = false
        private set
    /**
     * Slide-disable state saved by onPageStopped before it forces sliding off, so getEpisodes can
     * restore it; false until the first stop.
     */
    private var wasSlideDisabled = false

    /**
     * Puts the dispatcher in pageComponents so other components can look it up, and adds this page
     * as one of its listeners; LongVideoHistoryHelper.setup runs on every construction.
     */
    init {
        this.context = context
        pageComponents = LongVideoServiceLocator()
        lifecycleDelegate = PageLifecycleDispatcher()
        pageComponents.registerService(PageLifecycleDispatcher::class.java, lifecycleDelegate)
        lifecycleDelegate.addListener(this)
        LongVideoHistoryHelper.setup()
    }

    /********************** DetailPage  */
    override val lifecycleObserver: LifecycleObserver
        get() = this

    /**
     * Resume maps to dispatchShow and stop maps to dispatchHide; ON_PAUSE is not observed, so
     * pausing alone dispatches nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        lifecycleDelegate.dispatchShow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        lifecycleDelegate.dispatchHide()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycleDelegate.dispatchPageDestroyView()
    }

    override fun onBackPressed(): Boolean {
        return if (controller != null) controller!!.onBackPressed() else false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (controller != null) controller!!.onKeyDown(keyCode, event) else false
    }

    /**
     * Returns false and leaves pageContext unset when the bundle or its item is missing; a missing
     * chlid falls back to news_news_top. On success it rebuilds pageContext, resets firstLoad and
     * lets the subclass read the rest of the bundle.
     */
    final override fun handleBundle(bundle: Bundle?): Boolean {
        if (bundle == null) {
            return false
        }
        val item = bundle.getParcelable<Item>("com.tencent.news.detail") ?: return false
        val chlid = bundle.getString("com.tencent_news_detail_chlid") ?: "news_news_top"
        pageContext = LongVideoPageParams(context, pageComponents, chlid, item)
        firstLoad = false
        return onInitData(bundle)
    }

    abstract fun onInitData(bundle: Bundle): Boolean
    abstract fun createPageAndPresenter(view: View, x5Provider: WidgetProvider?): Pair<SubPageHost?, PageController<*, *>>?

    /*************************** DetailPage */
    override val services: ServiceLocator
        get() = pageComponents

    /**
     * The root view is stored first because getEpisodes and updateViewPadding look views up from
     * it. Only the controller half of the subclass's pair is kept, and dispatchPageCreateView runs
     * after it is set.
     */
    override fun onPageViewCreated(view: View, x5Provider: WidgetProvider?) {
        rootView = view
        SchedulerDispatch.postNow(Runnable { getEpisodes() })
        val pair = createPageAndPresenter(view, x5Provider)
        controller = pair?.second
        lifecycleDelegate.dispatchPageCreateView()
        SchedulerDispatch.postNow(Runnable { findChildView<View>(ResIds.titleBar, view).applyVideoTopSpace(context) })
    }

    // 屏幕比例小于 1 且播放器状态为 3001 时，按屏宽的五分之一设置边距
    fun updateViewPadding() {
        // The player is searched from rootView.rootView, the top of the view hierarchy. On a 1080
        // px wide screen, the narrow-ratio branch sets 1080 / 5 = 216 px on both flagged sides.
        // Nothing happens before onPageViewCreated.
        val rootView = rootView
        if (rootView != null) {
            val tnVideoView =
                findChildView<View>(ResIds.videoView, rootView.rootView) as TNVideoView?
            if (WindowSizeUtils.getScreenRatio(rootView.context) < 1 && tnVideoView!!.viewStatus == 3001) {
                ViewUtils.setPaddingByFlags(
                    rootView,
                    4096,
                    WindowSizeUtils.getScreenWidth(rootView.context) / 5
                )
                ViewUtils.setPaddingByFlags(
                    rootView,
                    16,
                    WindowSizeUtils.getScreenWidth(rootView.context) / 5
                )
            } else {
                ViewUtils.setPaddingByFlags(
                    rootView,
                    4096,
                    DimenUtils.getPixelSize(ResourceIds.pagePadding)
                )
                ViewUtils.setPaddingByFlags(
                    rootView,
                    16,
                    DimenUtils.getPixelSize(ResourceIds.pagePadding)
                )
            }
        }
    }

    /**
     * On phones it hides the title bar and sets a dark status bar; on tablets it shows the title
     * bar with light immersive mode. It then restores the slide state saved by onPageStopped and
     * reapplies padding.
     */
    override fun getEpisodes() {
        if (!DarkModeUtils.isTablet(context)) {
            val titleView = rootView?.let { findChildView<View>(ResIds.titleBar, it) }
            if (titleView != null && titleView.visibility != View.GONE) {
                titleView.visibility = View.GONE
            }
            DarkModeUtils.setDarkStatusBar(context, true)
        } else {
            val titleView = rootView?.let { findChildView<View>(ResIds.titleBar, it) }
            if (titleView != null && titleView.visibility != View.VISIBLE) {
                titleView.visibility = View.VISIBLE
            }
            DarkModeUtils.setDarkStatusBar(context, false)
            DarkModeUtils.setImmersiveLightMode(context, true)
        }
        pageComponents.slidingOutService?.disableSlide(wasSlideDisabled)
        updateViewPadding()
    }

    /**
     * The slide-disable state must be read before forcing slide off; saving it after disabling
     * would always record true.
     */
    override fun onPageStopped() {
        val titleView = rootView?.let { findChildView<View>(ResIds.titleBar, it) }
        if (titleView != null && titleView.visibility != View.GONE) {
            titleView.visibility = View.GONE
        }
        DarkModeUtils.setDarkStatusBar(context, true)
        wasSlideDisabled =
            pageComponents.slidingOutService?.isSlideDisable() ?: false
        pageComponents.slidingOutService?.disableSlide(true)
        updateViewPadding()
    }

    override fun onWindowSizeChanged(windowSizeInfo: WindowSizeInfo) {
        updateViewPadding()
    }

    /**
     * Back-sliding is off while a sub-page shows; hiding the sub-page re-enables it
     * unconditionally rather than restoring wasSlideDisabled.
     */
    override fun onSubPageShow() {
        pageComponents.slidingOutService?.disableSlide(true)
    }

    override fun onSubPageHide() {
        pageComponents.slidingOutService?.disableSlide(false)
    }

    override fun onHide() {
        super<LongVideoPage>.onHide()
    }

    override fun onShow() {
        super<LongVideoPage>.onShow()
    }

    /**
     * Window-size listening is added here and removed in onPageDestroyView, so padding follows
     * size changes only while the page view exists.
     */
    override fun onPageCreateView() {
        super<LongVideoPage>.onPageCreateView()
        WindowSizeUtils.addWindowSizeListener(context, this)
    }

    override fun onPageDestroyView() {
        super<LongVideoPage>.onPageDestroyView()
        WindowSizeUtils.removeWindowSizeListener(context, this)
    }

    // Page Report
    override val reportData: MapBuilder?
        get() = super<DetailPage>.reportData

    override val isReportEnabled: Boolean
        get() = super<DetailPage>.isReportEnabled
}
