/*
 * Shows a one-time swipe guide over a full-screen vertical video pager once playback passes a
 * configured share of the video. `onProgress` is the entry point. It calls `tryShowTip`, which
 * inflates the tip layout and starts a `ShakeHintView` shake on the pager. Two persisted flags end
 * the guide for good: one is set when the guide has shown, the other when the user first drags the
 * pager. Both are cached in companion fields that every instance shares, so a value read or set by
 * one page applies to all of them. Flag 2 in `BitFlags` is set while the guide is active and
 * blocks new attempts until it is cleared.
 */
package com.tencent.news.video.fullscreen

import android.content.Context
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isTrue
import com.tencent.news.qnplayer.ui.widget.BitFlags
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.videoprogress.PlayProgressListener
import com.tencent.news.video.view.ShakeHintView
import com.tencent.news.widget.verticalviewpager.VerticalViewPager

class FullScreenPageGuide(
    private val container: FrameLayout,
    pager: VerticalViewPager,
    private val displayType: Int?
) : PlayProgressListener {

    /**
     * Null until the tip layout is inflated, and reset to null by `hideTip`, so a later attempt
     * can inflate it again.
     */
    private var tipView: VideoPlayerFullScreenTipView? = null
    private var pageIdle = true
    /**
     * Declared before the `init` block so it already exists when the block registers it. Kotlin
     * runs property initializers and `init` blocks in source order.
     */
    private val scrollListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrollStateChanged(state: Int) {
            // `pageIdle` is read lazily by the shake view's lambda, so the shake can check whether
            // the pager is still.
            pageIdle = state == ViewPager.SCROLL_STATE_IDLE

            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                // Loads the persisted value only on first use. A first drag then stores it, so the
                // tip never shows again in any instance.
                if (scrolledFlag == null) {
                    scrolledFlag = SpUtils.getFlag("full_video_scrolled")
                }
                if (scrolledFlag == false) {
                    SpUtils.setFlag("full_video_scrolled")
                    scrolledFlag = true
                }
            }
        }
    }

    init {
        pager.addOnPageChangeListener(scrollListener)
    }

    /**
     * The lambda is evaluated on each call, not captured once, so it always reports the current
     * scroll state.
     */
    private val shakeGuideView: ShakeHintView = ShakeHintView(pager) { pageIdle }

    /**
     * Clears flag 2, stops the shake, and removes every child of the container, not only the tip
     * view.
     */
    fun hideTip() {
        BitFlags.removeFlags(2)
        shakeGuideView.stopShake()
        container.removeAllViews()
        tipView = null
    }

    private fun showTipView(context: Context) {
        // With a null display type there is no layout to inflate, so nothing is shown.
        val type = displayType ?: return
        if (inflateView(type, context, container, true) == null) {
            return
        }
        tipView = container.findViewById<VideoPlayerFullScreenTipView>(VideoResourceIds.fullScreenTipView)?.apply {
            // Dismissing the tip goes through `hideTip`, which also clears flag 2 and stops the
            // shake.
            setCallback {
                shakeGuideView.stopShake()
                hideTip()
            }
            startHandleAnimation()
        }
    }

    /**
     * Exits early while flag 2 is set, after the guide was shown before, or after the user has
     * already dragged the pager. This function runs on every progress tick past the threshold, so
     * these checks keep it cheap.
     */
    private fun tryShowTip() {
        if (BitFlags.isSet()) {
            return
        }
        if (tipGuideShown == null) {
            tipGuideShown = SpUtils.getFlag("full_video_tip_guide")
        }
        if (scrolledFlag == null) {
            scrolledFlag = SpUtils.getFlag("full_video_scrolled")
        }
        if (tipGuideShown.isTrue()) {
            return
        }
        if (scrolledFlag.isTrue()) {
            return
        }
        val context = container.context ?: return
        if (tipView == null) {
            showTipView(context)
        }
        // The flag 2 removal passed here runs when the shake finishes. A null or false result
        // aborts before anything is persisted, so a later tick retries.
        val success = shakeGuideView.shake {
            BitFlags.removeFlags(2)
        }
        if (!success.isTrue()) {
            return
        }
        // Persists the shown state and updates the shared cache together, so neither this nor any
        // other instance shows the guide again.
        SpUtils.setFlag("full_video_tip_guide")
        BitFlags.addFlags(2)
        tipGuideShown = true
        BeaconEventBuilder("fullscreen_scroll_guide_exp").report()
    }

    override fun onProgress(progress: Long, duration: Long, type: Int) {
        // A negative progress or a zero duration would give a meaningless or infinite ratio, so it
        // is ignored.
        if (progress < 0 || duration <= 0) {
            return
        }
        // For example, 30000 of 100000 gives 0.3. If the configured threshold is 0.25, the guide
        // is attempted.
        val percentage = progress * 1.0f / duration
        if (percentage > ClientExpHelper.getVideoFullscreenTipShowPercent()) {
            tryShowTip()
        }
    }

    companion object {

        private var scrolledFlag: Boolean? = null
        private var tipGuideShown: Boolean? = null
    }
}
