/*
 * Specializes VerticalVideoContainer with optional landscape-scene handling, pausing around a
 * floating page, and tracking where the player sits on screen. When the host supports landscape,
 * init creates an AutoHideTitleScene, createFullScreenBehavior returns a ScenePlayController, and
 * initVideoConfig turns sharing and picture-in-picture on and next, controls and danmaku off.
 * attachToPager subscribes to CareVideoDisplayConfig events to relayout the display view, and
 * detachToPager and onRelease clear that subscription. onVideoPositionChange stores clamped top
 * and end offsets on the item as extras, which onFullScreen resets to zero.
 */
package com.tencent.news.kkvideo.shortvideo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isTrue
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.display.CareVideoDisplayConfig
import com.tencent.news.kkvideo.shortvideo.display.ShortVideoLauncher
import com.tencent.news.kkvideo.shortvideo.tab.ShortVideoPlayerCallbacks
import com.tencent.news.kkvideo.shortvideov2.scene.AutoHideTitleScene
import com.tencent.news.kkvideo.shortvideov2.scene.ScenePlayController
import com.tencent.news.kkvideo.shortvideov2.scene.SceneOrientationListener
import com.tencent.news.kkvideo.shortvideov2.scene.isLandscapeSupported
import com.tencent.news.kkvideo.shortvideov2.transition.PageTransitionListener
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.R
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utilshelper.SubscriptionHelper

class CareVideoContainer(
    context: Context,
    channel: String,
    operatorHandler: VideoPageHost?
) : VerticalVideoContainer(context, channel, operatorHandler) {
    /**
     * Holds the display-config subscription from attachToPager until detachToPager or onRelease.
     */
    private val configChangeEvent = SubscriptionHelper()

    /**
     * Built on first access; SceneListener forwards orientation changes back into this container.
     */
    val sceneObservable: SceneOrientationListener by lazy {
        SceneListener(this)
    }

    /**
     * Pauses while the state is true and resumes afterwards only if playback was running when the
     * state first became true.
     */
    val floatPageTransition: PageTransitionListener = object : PageTransitionListener {
        private var resumeOnVisible = false
        private var lastState = false
        override fun onStateChanged(isState: Boolean) {
            when (isState) {
                true -> {
                    // Only the first true in a run records playback; a repeated true would read
                    // the already paused player and lose the resume flag.
                    if (!lastState) {
                        resumeOnVisible = mPlayerController?.isPlaying.isTrue
                    }
                    mPlayerController?.pause()
                }

                false -> {
                    // Restarts only a player that is still paused, and the flag is cleared either
                    // way.
                    if (resumeOnVisible && mPlayerController?.isPaused.isTrue) {
                        mPlayerController?.start()
                    }
                    resumeOnVisible = false
                }
            }
            lastState = isState
        }
    }

    private var landscapeController: AutoHideTitleScene? = null

    init {
        isImportantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        if (mPageOperatorHandler.isLandscapeSupported) {
            // Stays null without landscape support, so setEventDispatcher registers nothing.
            landscapeController = AutoHideTitleScene(tnMediaPlayer)
        }
    }

    override fun attachToPager() {
        configChangeEvent.subscribe(CareVideoDisplayConfig::class.java) {
            tnVideoView?.currentVideoView?.currentDisplayView?.requestLayout()
        }
    }

    /**
     * 获取标题头部View
     */
    private fun findBaseLine(): View? {
        // Looks for the header in the grandparent; null if that is missing or not a ViewGroup.
        return (parent?.parent as? ViewGroup)?.findViewById(R.id.baseLineId)
    }

    /**
     * 创建全屏行为
     */
    override fun createFullScreenBehavior(): ShortVideoPlayerCallbacks {
        return if (mPageOperatorHandler.isLandscapeSupported) {
            return ScenePlayController(tnMediaPlayer, mPageOperatorHandler)
        } else {
            super.createFullScreenBehavior()
        }
    }

    override fun detachToPager() {
        configChangeEvent.clearSubscription()
    }

    override fun initVideoConfig() {
        super.initVideoConfig()
        if (mPageOperatorHandler.isLandscapeSupported) {
            mVideoViewConfig.sharedEnabled = true
            mVideoViewConfig.nextEnabled = false
            mVideoViewConfig.controlsVisible = false
            mVideoViewConfig.danmakuEnabled = false
            mVideoViewConfig.pipEnabled = true
        }
        // Caching is enabled whether or not landscape is supported.
        mVideoViewConfig.cached = true
    }

    override fun onEvent(event: HandyEvent<*>) {
        super.onEvent(event)
        when (event.identifier) {
            "event_id_modify_display_config" -> {
                Services.call(ShortVideoLauncher::class.java) { launcher ->
                    launcher.launch(context, displayBehavior)
                }
            }
        }
    }

    override fun onFullScreen() {
        // 取消卡片视频顶部固定
        item?.putExtraData("video_player_fix_top", 0)
        item?.putExtraData("video_player_fix_end", 0)
    }

    override fun onHideByTabChange() {
        super.onHideByTabChange()
        // Audio focus is released after the base class handles the tab-change hide.
        mPlayerController?.abandonAudioFocus()
    }

    override fun onRelease() {
        super.onRelease()
        configChangeEvent.clearSubscription()
    }

    override fun onVideoPositionChange(top: Int, end: Int, actualHeight: Int) {
        // Ranking items pair a fixed dimension with the status bar height; other items pair the
        // header's top margin with another fixed dimension.
        val pairBaseLine: Pair<Int, Int> = if (item?.getExtraData("key_is_ranking_item") != null) {
            Pair(getDimenPixels(R.dimen.resId105), ScreenUtils.getStatusBarHeight(context))
        } else {
            // A missing header or layout params without margins count as 0.
            val titleViewHeight = findBaseLine()?.let {
                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            } ?: 0
            Pair(titleViewHeight, getDimenPixels(R.dimen.resId070))
        }

        // 头部高度
        val fixTop: Int = top.coerceAtLeast(pairBaseLine.first + pairBaseLine.second)
        // Top is raised to at least the pair's sum, e.g. margin 120 plus 40 turns a top of 90 into
        // 160 but keeps 200; end is raised to at least 0.
        val fixEnd: Int = end.coerceAtLeast(0)
        item?.putExtraData("video_player_fix_top", fixTop)
        item?.putExtraData("video_player_fix_end", fixEnd)

        // 遍历视频view的子view，当前不做调整
        (tnVideoView?.currentVideoView as? ViewGroup)?.let {
            for (i in 0 until it.childCount) {
                val chidView: View = it.getChildAt(i)
            }
        }
        // The base class gets the original, unclamped values.
        super.onVideoPositionChange(top, end, actualHeight)
    }

    override fun setEventDispatcher(eventDispatcher: EventDispatcher2<*>) {
        super.setEventDispatcher(eventDispatcher)
        landscapeController?.registerToDispatcher(eventDispatcher)
    }

    override fun disableLogo(): Boolean = false

    override fun ignoreGlobalMute(): Boolean = true
}
