/*
 * Moves the video list and its enclosing scroll container when playback switches to another row.
 * The position property reports the player height plus the distance that the last
 * BaseScrollConsumer in the container can still scroll. updateProgress uses that same consumer to
 * take up the remaining scroll first, by animating or jumping the container, and then smoothly
 * scrolls the list. computeScrollOffset gives the list's top offset, which is nonzero only when
 * the experiment that hides the navigation bar is on.
 */
package com.tencent.news.video.tagalbum.utils

import android.animation.ValueAnimator
import android.content.Context
import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView
import com.tencent.news.kkvideo.player.PlayerLayoutHelper
import com.tencent.news.kkvideo.player.VideoPlayerWrapper
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.qndetail.scroll.impl.BaseScrollConsumer
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.view.RecyclerViewHelper
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.video.api.PlayerProgress
import rx.functions.Action0

class VideoDetailListScrollBehavior(
    private val context: Context,
    private val scrollStartAction: Action0,
    private var recyclerView: PullRefreshRecyclerView?,
    private var containerProvider: (() -> ComponentContainer?)?
) : PlayerProgress {

    /**
     * For example, a max video height of 600 and a 50 px status bar in immersive mode give 650; a
     * consumer with limit 400 at offset 100 adds 300, for a total of 950.
     */
    override val position: Int get() {
        val base = VideoPlayerWrapper.sMaxVideoHeight +
            if (PlayerLayoutHelper.isImmersiveMode(context)) ScreenUtils.getStatusBarHeight(context) else 0
        val extra = containerProvider?.invoke()?.let { container ->
            // The last hanging scroll consumer registered in the container wins.
            var hanging: BaseScrollConsumer? = null
            container.scrollRegistry.forEach {
                if (it is BaseScrollConsumer) {
                    hanging = it
                }
            }
            hanging?.run { scrollLimit() - getCurrentOffset() }
        } ?: 0
        return (base + extra)
    }

    override val duration: Int get() = 0

    override fun updateProgress(rowIndex: Int, duration: Int, scroll: Boolean, animationDuration: Int) {
        // Without a recycler view nothing happens, and the start action is not called either.
        val rv = recyclerView ?: return
        scrollStartAction.call()
        val container = containerProvider?.invoke()
        if (container != null) {
            val firstPos = rv.firstVisiblePosition
            val lastPos = rv.lastVisiblePosition

            var hanging: BaseScrollConsumer? = null
            container.scrollRegistry.forEach {
                if (it is BaseScrollConsumer) {
                    hanging = it
                }
            }
            val scrollConsumer = hanging
            // Remaining scroll counts only while the consumer is below its maximum offset; once it
            // reaches that offset, curOffset is 0 and the container stays where it is.
            val curOffset = if (scrollConsumer != null) {
                if (scrollConsumer.getCurrentOffset() < scrollConsumer.maxScrollOffset()) {
                    scrollConsumer.scrollLimit() - scrollConsumer.getCurrentOffset()
                } else {
                    0
                }
            } else {
                0
            }
            val curItemView = RecyclerViewHelper.findItemView(rv, rowIndex)

            // When the target row is on screen and the container can still scroll, only the
            // container moves. It scrolls over 300 ms by the row's top plus the remaining scroll,
            // applying per-frame deltas through lastValue so that the steps add up to the full
            // distance, and the list itself does not scroll.
            if (rowIndex <= lastPos && rowIndex >= firstPos && curItemView != null && curOffset != 0
            ) {
                val valueAnimator = ValueAnimator.ofInt(0, curItemView.top + curOffset)
                valueAnimator.setDuration(300L)
                var lastValue = 0
                valueAnimator.addUpdateListener {
                    val value = it.animatedValue as Int
                    container.scrollBy(0, value - lastValue)
                    lastValue = value
                }
                valueAnimator.setInterpolator(AnimatorInterpolators.defaultInterpolator())
                valueAnimator.start()
            } else {
                // Otherwise the container collapses in one step, and then the list scrolls the row
                // to the computed offset.
                if (curOffset != 0) {
                    container.scrollBy(0, curOffset)
                }
                rv.smoothScrollToPositionFromTop(
                    rowIndex,
                    computeScrollOffset(rowIndex, scroll, animationDuration),
                    duration
                )
            }
        } else {
            rv.smoothScrollToPositionFromTop(
                rowIndex,
                computeScrollOffset(rowIndex, scroll, animationDuration),
                duration
            )
        }
    }

    fun computeScrollOffset(position: Int, scroll: Boolean, animationDuration: Int): Int {
        if (!ClientExpHelper.isVideoDetailNaviBarHidden()) {
            return 0
        }
        if (!scroll) {
            return 0
        }
        val rv = recyclerView ?: return 0
        // Header views are subtracted so that firstPos counts in the same data positions as
        // position.
        val firstPos = rv.firstVisiblePosition - rv.headerViewsCount
        var offset = 0
        if (position > 0 && firstPos in 0 until position) {
            // Inspect the item just above the target position.
            val childIndex = position - firstPos - 1
            if (rv.childCount <= childIndex) return 0
            val visibleItem = rv.getChildAt(childIndex)
            if (visibleItem !is KkVideoDetailDarkModeItemView) return offset
            offset = visibleItem.relativeTopMargin
            val videoHeight = visibleItem.videoView?.height ?: 0
            // This value caps the offset: with max video height 600, status bar 50, video height
            // 400 and animationDuration 100 it comes to 950, so a top margin of 1200 is reduced to
            // 950.
            val finalOffset = VideoPlayerWrapper.sMaxVideoHeight + ScreenUtils.getStatusBarHeight(context) + videoHeight / 2 + animationDuration
            if (videoHeight > 0 && finalOffset < offset) {
                offset = finalOffset
            }
        }
        return offset
    }
}
