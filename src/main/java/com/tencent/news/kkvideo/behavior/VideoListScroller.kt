/*
 * Scrolls the list so that a chosen row lands below the video player area. updateProgress runs
 * beforeScrollAction and then smooth-scrolls to the row, using the offset from
 * computeTargetOffset. That offset is based on the player's maximum height plus the status bar
 * height, and it can be moved when the row above the target is a dark-mode detail item whose video
 * is visible. Every member first asks PatchRedirectCenter for a redirector under class id 10732
 * and defers to it when one exists.
 */
package com.tencent.news.kkvideo.behavior

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView
import com.tencent.news.kkvideo.player.PlayerLayoutHelper
import com.tencent.news.kkvideo.player.VideoPlayerWrapper
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.video.api.PlayerProgress
import rx.functions.Action0

/**
 * 滚动列表行为
 */
class VideoListScroller(
    context: Context,
    beforeScrollAction: Action0,
    listView: PullRefreshRecyclerView
) : PlayerProgress {

    private lateinit var context: Context
    private lateinit var beforeScrollAction: Action0
    private lateinit var listView: PullRefreshRecyclerView

    init {
        val redirector = PatchRedirectCenter.getRedirector(10732, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this, context, beforeScrollAction, listView)
        } else {
            this.context = context
            this.beforeScrollAction = beforeScrollAction
            this.listView = listView
        }
    }

    // 视频播放器的高度
    override val duration: Int
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10732, 5.toShort())
            if (null != redirector) {
                return redirector.redirect(5.toShort(), this) as Int
            }
            // The status bar height is added only in immersive mode; otherwise duration equals
            // sMaxVideoHeight.
            return VideoPlayerWrapper.sMaxVideoHeight + if (PlayerLayoutHelper.isImmersiveMode(context)) ScreenUtils.getStatusBarHeight(context) else 0
        }

    override val position: Int
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10732, 8.toShort())
            if (null != redirector) {
                return redirector.redirect(8.toShort(), this) as Int
            }
            // Falls back to the default implementation from PlayerProgress.
            return super.position
        }

    override fun updateProgress(position: Int, duration: Int, adjustForVideoView: Boolean, extraOffset: Int) {
        val redirector = PatchRedirectCenter.getRedirector(10732, 6.toShort())
        if (null != redirector) {
            redirector.redirect(6.toShort(), this, position, duration, adjustForVideoView, extraOffset)
        } else {
            // beforeScrollAction is called synchronously and always before the scroll starts.
            beforeScrollAction.call()
            listView.smoothScrollToPositionFromTop(position, computeTargetOffset(position, adjustForVideoView, extraOffset), duration)
        }
    }

    /**
     * Returns the distance from the top at which position should settle.
     */
    fun computeTargetOffset(position: Int, adjustForVideoView: Boolean, extraOffset: Int): Int {
        val redirector = PatchRedirectCenter.getRedirector(10732, 7.toShort())
        var targetOffset: Int = -1
        if (null != redirector) {
            return redirector.redirect(7.toShort(), this, position, adjustForVideoView, extraOffset) as Int
        }

        // While the navigation bar is shown, the result is player height plus status bar, and
        // extraOffset and adjustForVideoView are ignored.
        if (!ClientExpHelper.isVideoDetailNaviBarHidden()) {
            return VideoPlayerWrapper.sMaxVideoHeight + ScreenUtils.getStatusBarHeight(context)
        }

        targetOffset = VideoPlayerWrapper.sMaxVideoHeight + ScreenUtils.getStatusBarHeight(context) + extraOffset

        if (!adjustForVideoView) {
            return targetOffset
        }

        // 判断当前列表可是否可见，仅在这种情况才进行计算控制列表滚动的位置
        val visibleFirstPosition = listView.firstVisiblePosition - listView.headerViewsCount

        // The adjustment applies only when position is greater than 0 and the first visible data
        // row is at or before position minus 1.
        if (position > 0 && (visibleFirstPosition in 0..Math.max(0, position - 1))) {

            // For example, position 5 with visibleFirstPosition 2 reads child index 2.
            val listIndex = position - visibleFirstPosition - 1

            // If that index is beyond the attached children, there is no view to measure, so the
            // base offset is used.
            if (listView.childCount <= listIndex) {
                return targetOffset
            }
            val child = listView.getChildAt(listIndex)

            if (child is KkVideoDetailDarkModeItemView) {
                val itemView = child

                val videoViewHeight = itemView.videoView?.height ?: 0

                // For example, a base offset of 800 and a video height of 400 give 1000. A top
                // margin of 1200 then yields 1000, while a top margin of 900, or a video height of
                // 0, yields the top margin itself.
                val calcOffset = targetOffset + videoViewHeight / 2

                val itemViewTopMargin = itemView.getRelativeTopMargin()

                // 播放器之前：标题、描述...如果没有超出了，就放在 targetOffset + videoHeight/2
                if (videoViewHeight > 0 && calcOffset < itemViewTopMargin) {
                    targetOffset = calcOffset
                } else {
                    targetOffset = itemViewTopMargin
                }
            }
        }
        return targetOffset
    }
}
