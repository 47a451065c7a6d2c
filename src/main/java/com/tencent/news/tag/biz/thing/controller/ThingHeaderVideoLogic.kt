/*
 * Drives the video header of a thing page: it decides whether an item gets a video area, sizes and
 * shows that area, wires up play, tap and rose-live behavior, and resizes the area as the list
 * scrolls. setItem is the entry point; for qualifying items it creates the container once, and
 * playWithCallback then sets the heights, posts layoutViews and either plays at once or waits for
 * a tap. maxHeight, headerHeight and lastScrollOffset are shared state read by onScroll and
 * onHeaderCollapsed. The page host and status bar view must be set first, or the title-bar and
 * status-bar calls do nothing.
 */
package com.tencent.news.tag.biz.thing.controller

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.setPaddingPx
import com.tencent.news.live.manager.AutoPlayController
import com.tencent.news.live.manager.AutoPlayRoseApi
import com.tencent.news.page.framework.PageView
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResIds
import com.tencent.news.tag.biz.thing.view.CardThingHeaderView
import com.tencent.news.tag.biz.thing.view.ThingHeaderVideoView
import com.tencent.news.tag.biz.thing.view.ThingPageTitleBar
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.page.component.CommonStatusBarView
import com.tencent.news.ui.page.component.LockStateSwitcher
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.view.addViewOrMove
import com.tencent.news.utils.view.getHeightValue
import com.tencent.news.utils.view.setClickListenerSafe
import com.tencent.news.utils.view.setHeightValueLp
import com.tencent.news.video.pip.VideoPipManager
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.math.abs

/**
 * ilive转发到详情页的开关
 * key：event_ilive_to_detail
 */
val configILive2Detail by lazy {
    // Read once on first access and then cached, with a default of true. While it is on, tapping
    // the header of an isArticleType575 item opens the item page, and playback never starts on its
    // own.
    RDConfig.getLegacySwitch(key = "event_ilive_to_detail", default = true)
}

/**
 * 直播自动播放开关
 * key：event_live_auto_play
 */
val configLiveAutoPlay by lazy {
    RDConfig.getSwitch(key = "event_live_auto_play")
}


/**
 * 获取视频的宽高比
 */
fun getVideoAspectRatio(item: Item?, playType: Int): Float {
    // Returns 16/9 unless the item is a video-channel show or playType is 1, in which case the
    // area is square. A null item counts as not a video-channel show.
    return if (!item?.let { ItemClassifier.isVideoChannelShow(it) }.isTrue() && playType != 1) {
        16f / 9f
    } else {
        1f
    }
}

/**
 * 获取视频的默认边距
 */
fun getVideoPadding(item: Item?, playType: Int): Int {
    // Padding 2 applies only when the same test gives 16/9 and the item is also not a live item;
    // otherwise the padding is 0.
    return if (!item?.let { ItemClassifier.isVideoChannelShow(it) }.isTrue() && playType != 1 && !ListItemUtils.isLiveItem(item)) {
        2
    } else {
        0
    }
}

open class ThingHeaderVideoLogic(val rootView: View) {

    val articleExposure: ListExposureReporter by lazy {
        ListExposureReporter()
    }

    /**
     * Created on the first setItem that needs video and kept after that, so its live flag comes
     * from that first item.
     */
    private var videoContainer: ThingHeaderVideoContainer? = null

    private var pageHost: PageView? = null

    private var statusBarView: View? = null

    private var isVideoShown: Boolean = false
    private var lastScrollOffset: Int = 0
    private var currentItem: Item? = null
    private var channelId: String? = null
    private var itemIndex: Int = 0
    private var headerHeight: Int = 0
    private var maxHeight: Int = 0
    private var roseLiveTask: AutoPlayController? = null

    val hangingView: View? by lazy {
        findChildView(TagViewIds.headerHangingView, rootView)
    }

    val videoContainerView: ViewGroup by lazy {
        findChildView(TagViewIds.headerVideoContainer, rootView) as ViewGroup
    }

    val placeholderView: ViewGroup? by lazy {
        findChildView(ResIds.placeholderView, rootView) as ViewGroup?
    }

    val videoView: ThingHeaderVideoView by lazy {
        createVideoView()
    }

    fun setHangingView(view: View?) {
        this.statusBarView = view
    }

    fun setPageHost(host: PageView?) {
        pageHost = host
    }

    open fun layoutViews() {
        videoContainerView.addViewOrMove(videoContainer, false, ViewGroup.LayoutParams(-1, -1))
        placeholderView.addViewOrMove(videoView, false, ViewGroup.LayoutParams(-1, -1))
        // 16:9 area plus the status bar
        headerHeight = (getScreenHeight() / 1.7777778f).toInt() + getStatusBarHeight()
    }

    open fun onHeaderCollapsed() {
        hangingView.setHeightValueLp(headerHeight)
        setTitleBarLocked(true)
        setStatusBarZeroPercent(true)
        scrollList(headerHeight)
    }

    /**
     * Undoes onHeaderCollapsed's hanging height, title-bar lock and status-bar forcing. The list
     * scroll is not reversed.
     */
    open fun onResetState() {
        hangingView.setHeightValueLp(0)
        setTitleBarLocked(false)
        setStatusBarZeroPercent(false)
    }

    open fun getScreenHeight(): Int = ScreenUtils2.getScreenWidth()

    open fun applyTopPadding(view: View) {
        view.setPadding(view.paddingLeft, ImmersiveHelper.statusBarHeight, view.paddingRight, view.paddingBottom)
        view.requestLayout()
    }

    open fun getStatusBarHeight(): Int {
        return ScreenUtils.getStatusBarHeight(videoView.context)
    }

    /**
     * If translationY is ahead of totalDelta, it is clamped to totalDelta. Otherwise it moves by
     * delta, never below 0, and only while the hanging view has height.
     */
    fun onScroll(totalDelta: Int, percent: Float) {
        val delta = totalDelta - lastScrollOffset
        val originY = videoContainerView.translationY
        if (videoContainerView.translationY > totalDelta) {
            videoContainerView.translationY = totalDelta.toFloat()
        } else if (hangingView.getHeightValue() > 0) {
            videoContainerView.translationY = (videoContainerView.translationY + delta).coerceAtLeast(0f)
        }

        val realDelta = videoContainerView.translationY - originY
        val previousHeight = videoContainerView.getHeightValue()
        // The height shrinks as the list scrolls up and is clamped to the range
        // headerHeight..maxHeight. For example, with a previous height of 900, headerHeight 679
        // and maxHeight 1000, a delta of 100 gives 800, while a delta of 300 gives 600, which is
        // raised to 679.
        val newHeight = (previousHeight - delta).let { if (it < headerHeight) headerHeight else it.coerceAtMost(maxHeight) }
        if (newHeight != videoContainerView.height && // 当前实际高度实际变化
            !isHeaderPulledDown(realDelta) && // 当前Header不是下拉状态
            canExpandTo(newHeight) // 当前视频区域允许扩展到目标位置
        ) {
            videoContainerView.setHeightValueLp(newHeight)
        }
        lastScrollOffset = totalDelta
        videoContainer?.onScrollPercentChange(totalDelta, percent)
    }

    /**
     * With no hanging height, only a target taller than the current height passes, so the area can
     * grow back but cannot shrink.
     */
    private fun canExpandTo(height: Int): Boolean {
        return hangingView.getHeightValue() > 0 || videoContainerView.getHeightValue() < height
    }

    /**
     * Pulled down means the translation changed by less than 0.1 px in this call while the
     * container is still shifted down.
     */
    private fun isHeaderPulledDown(realDelta: Float): Boolean = abs(realDelta) < 0.1f && videoContainerView.translationY > 0

    fun pause() {
        roseLiveTask?.pause()
        videoContainer?.onPause()
    }

    fun resume() {
        roseLiveTask?.resume()
        videoContainer?.onResume()
        videoView.onResume()
    }

    fun release() {
        videoContainer?.release()
        roseLiveTask?.stop()
    }

    fun isVideoShown() = isVideoShown

    /**
     * Returns whether a video header is shown. An item that is neither video, live nor
     * isArticleType575 hides the video area, the hanging view and the placeholder, and the method
     * returns false.
     */
    fun setItem(
        item: Item?,
        index: Int,
        channel: String?
    ): Boolean {
        currentItem = item
        channelId = channel
        itemIndex = index
        if (!ListItemUtils.isVideoTypeItem(item) &&
            !ListItemUtils.isLiveItem(item) &&
            !ItemClassifier.isArticleType575(item)
        ) {
            videoContainerView.run {
                if (this.visibility != View.GONE) {
                    this.visibility = View.GONE
                }
            }
            hangingView.setHeightValueLp(0)
            hangingView?.run {
                if (this.visibility != View.GONE) {
                    this.visibility = View.GONE
                }
            }
            placeholderView?.run {
                if (this.visibility != View.GONE) {
                    this.visibility = View.GONE
                }
            }
            placeholderView?.background = null
            placeholderView.setPaddingPx(256, 0)
            isVideoShown = false
            return false
        }

        // Later items reuse this container instead of creating a new one.
        if (videoContainer == null) {
            videoContainer = createVideoContainer(item)
        }
        videoContainerView.run {
            if (this.visibility != View.VISIBLE) {
                this.visibility = View.VISIBLE
            }
        }
        hangingView?.run {
            if (this.visibility != View.VISIBLE) {
                this.visibility = View.VISIBLE
            }
        }
        placeholderView?.run {
            if (this.visibility != View.VISIBLE) {
                this.visibility = View.VISIBLE
            }
        }
        placeholderView?.setBackgroundColor(Color.BLACK)
        // The callback shows the container again, since playWithCallback hides it, and starts
        // playback. playWithCallback decides whether the callback runs at once, on a tap, or
        // never.
        playWithCallback(channel) {
            videoContainer?.apply {
                if (this.visibility != View.VISIBLE) {
                    this.visibility = View.VISIBLE
                }
            }
            autoPlay()
        }
        isVideoShown = true
        ElementReporter.setLogicParent(videoContainer, videoView)
        articleExposure.reportExposure(videoView, item)
        return true
    }

    open fun createVideoContainer(item: Item?): ThingHeaderVideoContainer {
        return ThingHeaderVideoContainer(rootView.context, ListItemUtils.isLiveItem(item))
    }

    open fun createVideoView(): ThingHeaderVideoView {
        return ThingHeaderVideoView(rootView.context)
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return videoContainer?.pageOnKeyDown(keyCode, event) ?: false
    }

    fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return videoContainer?.pageOnKeyUp(keyCode, event) ?: false
    }

    fun doShare(previousPercent: Int) {
        val titleBar = (pageHost?.view as? ThingPageTitleBar)
        if (titleBar != null) {
            titleBar.doShare(previousPercent)
        }
    }

    fun isVideoPlaying(): Boolean {
        return videoContainer?.isPlaying ?: false
    }

    /**
     * Has an effect only if the view given to setHangingView is a CommonStatusBarView.
     */
    fun setStatusBarZeroPercent(isZero: Boolean) {
        (statusBarView as? CommonStatusBarView)?.forceZeroPercent = isZero
    }

    /**
     * Tries the host itself as a LockStateSwitcher, then its view; if neither is one, or no host
     * was set, nothing happens.
     */
    fun setTitleBarLocked(isLocked: Boolean) {
        ((pageHost as? LockStateSwitcher) ?: (pageHost?.view as? LockStateSwitcher))?.switchLockState(isLocked)
    }

    fun clickShareButton() {
        (pageHost?.view as? ThingPageTitleBar)?.shareBtn?.performClick()
    }

    /**
     * Prepares the header for currentItem: padding, expanded height, top insets, the rose-live
     * controller, video view binding and tap routing. For isArticleType575 items while
     * configILive2Detail is on, the callback never runs. In all other cases it runs at once, and
     * again on each tap unless the container reports a match live.
     */
    fun playWithCallback(channel: String?, callback: () -> Unit) {
        videoContainer?.setXYaxis(getVideoPadding(currentItem, itemIndex))
        // This is the width divided by the aspect ratio, plus the status bar. A width of 1080 at
        // 16/9 gives 607 + 72 = 679; at a ratio of 1 it gives 1080 + 72 = 1152.
        maxHeight = (getScreenHeight() / getVideoAspectRatio(currentItem, itemIndex)).toInt() + getStatusBarHeight()
        videoContainer?.setBackgroundColor(Color.BLACK)
        videoContainer?.let { applyTopPadding(it) }
        placeholderView?.let { applyTopPadding(it) }
        // layoutViews is posted, so headerHeight stays at its old value, 0 at first, until the
        // main thread reaches the post after this method returns.
        AppUtil.postToMainThread {
            layoutViews()
        }
        videoContainerView.setHeightValueLp(maxHeight)
        placeholderView.setHeightValueLp(maxHeight)
        roseLiveTask?.stop()
        roseLiveTask = null
        if (currentItem?.isRoseLive() == true) {
            if (!AutoPlayRoseApi::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // Falls back to a fixed channel id when channelId is null. The lookup may return null,
            // in which case there is no rose task.
            roseLiveTask = Services.get(AutoPlayRoseApi::class.java, "_default_impl_", null)
                ?.createController(currentItem!!, channelId ?: "news_news_top")
        }
        videoContainer?.bindRoseTask(roseLiveTask)
        videoView.setItem(currentItem, channelId)
        roseLiveTask?.addStatusListener(videoView.getLiveBehavior())
        videoContainer?.videoLogic = this
        videoContainer?.run {
            if (this.visibility != View.GONE) {
                this.visibility = View.GONE
            }
        }
        videoView.setClickListenerSafe {
            EventCollector.getInstance().onViewClickedBefore(it)
            // && binds tighter than ||, so match-live containers always route to the item page,
            // and isArticleType575 items do so only while configILive2Detail is on.
            if (videoContainer?.isMatchLive() == true || ItemClassifier.isArticleType575(currentItem) && configILive2Detail) {
                RouterFacade.requestForItemChannel(videoView.context, currentItem, channelId).start()
            } else {
                callback()
            }
            EventCollector.getInstance().onViewClicked(it)
        }
        if (ItemClassifier.isArticleType575(currentItem)) {
            if (configILive2Detail.not()) {
                callback()
            }
        } else {
            callback()
        }
    }

    /**
     * First dismisses picture-in-picture when the current item could enter it. Then it starts
     * playback only if the container is not already playing this item, so repeated taps do not
     * restart playback.
     */
    fun autoPlay() {
        videoContainer?.run {
            if (VideoPipManager.canEnterPip(currentItem)) {
                VideoPipManager.dismissPip()
            }
            if (!isPlaying(currentItem)) {
                setChannel(channelId)
                setCover(currentItem)
                attach(null, currentItem).playVideo(currentItem, false)
                hideCompleteView()
            }
        }
    }

    fun scrollList(otherHeight: Int) {
        (rootView as? CardThingHeaderView)?.scrollList(otherHeight)
    }

    fun stopVideo() {
        videoContainer?.stopVideo()
    }

    /**
     * Sets translationY to dY rather than adding to it, and returns the change: moving from 30 to
     * 50 returns 20.
     */
    fun moveHeaderBy(dY: Float): Float {
        val oldY = videoContainerView.translationY
        videoContainerView.translationY = dY
        return dY - oldY
    }

    fun getMaxHeight(): Int {
        return maxHeight
    }
}
