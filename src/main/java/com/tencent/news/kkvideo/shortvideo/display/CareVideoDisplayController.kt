/*
 * Keeps a video container and its cover view in step with a page transition:
 * `transitionCallback.onSlide` moves both up and scales them towards a 16:9 frame as progress
 * grows. The video height comes from a `CareVideoSize` tag on the video view, else from the item's
 * aspect, else from measured heights. `isReady` and `isPaused` are shared with the position
 * callback and the play listener, which re-run `onSlide(1f)` only while the page is hidden and not
 * paused. `attachListeners` and `detachListeners` register and remove one listener instance, and
 * `bindItem` resets both flags for each new item.
 */
package com.tencent.news.kkvideo.shortvideo.display

import android.view.View
import com.tencent.news.biz.shortvideo.R
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.extension.toPositveOrNull
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.kkvideo.player.VideoPositionListener
import com.tencent.news.kkvideo.shortvideov2.transition.PageTransitionListener
import com.tencent.news.kkvideo.shortvideov2.transition.VideoPageLayoutHelper
import com.tencent.news.kkvideo.shortvideov2.view.CareVideoCoverWidget
import com.tencent.news.kkvideo.shortvideov2.view.dispatchStyleEvent
import com.tencent.news.kkvideo.shortvideov2.view.isVerticalVideo
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.PlayListenerBridge
import com.tencent.news.qnplayer.feature.VideoFeature
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.PlayController
import com.tencent.news.windowsize.WindowSizeUtils

class CareVideoDisplayController(
    private val containerView: View,
    private val videoView: TNVideoView,
    private val detailView: View,
    private val playerController: PlayController,
    private val bridge: PlayListenerBridge
) {

    var positionListener: VideoPositionListener? = null
    var currentItem: Item? = null
        private set
    var coverWidget: CareVideoCoverWidget? = null
    private var dispatcher: EventDispatcher2<*>? = null

    private val playListener = ShortVideoPlayListener()
    /**
     * Handed to `transitionHelper`, and asked by `setAspectRatio` whether the resolved aspect
     * needs clipping.
     */
    private val interpolator = VideoDisplayData(SHOW_HEIGHT_DEFAULT_PERCENT, 1f)
    private val positionCallback = object : VideoPositionListener {
        override fun onVideoPositionChange(visible: Int, show: Int, total: Int) {
            positionListener?.onVideoPositionChange(visible, show, total)
            // While hidden and not paused, each position change re-applies the fully slid layout.
            if (!isReady && !isPaused) transitionCallback.onSlide(1f)
        }
    }
    val transitionHelper = VideoPositionController(
        this.containerView, this.videoView, interpolator, positionCallback)

    /**
     * False once the page reports it is not visible. `bindItem` sets it back to true.
     */
    private var isReady = true
    val transitionCallback: PageTransitionListener = object: PageTransitionListener {

        private val context = containerView.context

        override fun onExpandChanged(isExpand: Boolean) {
            isPaused = true
        }

        override fun onVisibilityChanged(isVisible: Boolean) {
            isPaused = false
            isReady = isVisible
            if (!isReady) {
                onSlide(1f)
            }
        }

        // Moves the video up and shrinks it towards a 16:9 frame as the page slides.
        override fun onSlide(progress: Float) {
            val contentHeight = VideoPageLayoutHelper.getContentHeight(detailView)
            val screenWidth = VideoPageLayoutHelper.getScreenWidth(detailView)
            val bottomMargin = VideoPageLayoutHelper.getBottomMargin(detailView)
            val topOffset = VideoPageLayoutHelper.getVideoTopOffset(detailView)
            // Both branches give 0, so with no item aspect `computeVideoHeight` falls back to
            // measured heights.
            val aspect = currentItem?.videoChannel?.video?.aspect ?: if (isReady || isPaused) 0f else 0f
            val videoHeight = computeVideoHeight(aspect, screenWidth, contentHeight)
            val bottomOffset = computeBottomOffset(videoHeight, contentHeight)
            // Example: content 2000, video 1215, bottom offset 400, margin 100 give 485. With top
            // offset 885 and progress 1, the shift is 400 and `shift` is 1. At progress 0.5, 442.5
            // − 485 is below zero, so nothing moves yet.
            val distanceStart = (contentHeight - videoHeight - bottomOffset) + bottomMargin
            val distanceEnd = screenWidth * (9f / 16f)

            val totalDiff = topOffset - distanceStart
            val currentDiff = (topOffset * progress).minus(distanceStart).coerceAtLeast(0f)
            // A gap of zero or less means no scaling, which also avoids dividing by zero.
            val shift = if (totalDiff > 0f) {
                currentDiff / totalDiff
            } else 0f
            containerView.translationY = -currentDiff
            coverWidget?.getCoverView()?.translationY = -currentDiff

            // The scale goes from 1 towards `distanceEnd / videoHeight`. With screen width 1080,
            // `distanceEnd` is 607.5, so a 1215-high video ends at 0.5. The pivot is the
            // horizontal screen centre at the video's lower edge.
            applyScale(
                containerView,
                1f - ((1f - distanceEnd / videoHeight) * shift),
                WindowSizeUtils.getScreenWidth(context) / 2f,
                videoHeight + bottomOffset,)

            applyScale(
                coverWidget?.getCoverView(),
                1f - ((1f - distanceEnd / videoHeight) * shift),
                WindowSizeUtils.getScreenWidth(context) / 2f,
                videoHeight + bottomOffset,)
        }

        // Uses the tag's height when it is positive, else width divided by aspect, else the
        // container height, else the content height. For example, 1080 / (16/9) gives 607.5.
        private fun computeVideoHeight(
            aspect: Float,
            screenWidth: Int,
            contentHeight: Int,
        ): Float {
            val sizeHeight = currentSize()?.height?.toPositveOrNull()
            if (sizeHeight != null) return sizeHeight.toFloat()
            return if (aspect > 0f) {
                (screenWidth / aspect).toFloat()
            } else {
                containerView.height.toPositveOrNull()?.toFloat() ?: (contentHeight.toFloat())
            }

        }

        // A tag `marginTop` of zero counts as set. Vertical video uses the container's leftover
        // height, or 0 if the container is unmeasured. Other video uses 32% of the container or
        // content height, so a 1500 container gives 480.
        private fun computeBottomOffset(videoHeight: Float, contentHeight: Int): Float {
            val marginTop = currentSize()?.marginTop
            if (marginTop != null && marginTop >= 0) return marginTop.toFloat()
            return if (currentItem.isVerticalVideo()) {
                containerView.height.toPositveOrNull()?.minus(videoHeight) ?: 0f
            } else {
                (containerView.height.toPositveOrNull()?.toFloat() ?: contentHeight.toFloat() )* SHOW_HEIGHT_DEFAULT_PERCENT
            }
        }

        // The cast yields null when the tag is absent or has another type.
        private fun currentSize() = videoView.getTag(ShortVideoIds.VIDEO_POSITION_TAG) as? CareVideoSize

        fun applyScale(view: View?, scale: Float, pivotX: Float, pivotY: Float) {
            view ?: return
            view.pivotX = pivotX
            view.pivotY = pivotY
            view.scaleX = scale
            view.scaleY = scale
        }
    }


    inner class ShortVideoPlayListener: VideoFeature(playerController) {
        private var aspectRatio: Float = DEFAULT_ASPECT

        override fun onPlaybackEnd() {
        }

        /**
         * A zero ratio with `changed` false reuses the last non-zero ratio, which starts at 16:9.
         * Only non-zero ratios are stored.
         */
        override fun setAspectRatio(aspectRatio: Float, changed: Boolean) {
            val useAspect = if (aspectRatio == 0f && !changed) {
                this.aspectRatio
            } else aspectRatio
            if (aspectRatio != 0f) this.aspectRatio = aspectRatio
            dispatcher.dispatchStyleEvent(interpolator.isClipRequired(useAspect))
            if (!isReady && !isPaused) transitionCallback.onSlide(1f)
        }

        override fun onVideoComplete(error: Boolean) {
        }

        override fun onVideoStop(errorCode: Int, extraCode: Int, errorMsg: String?) {
        }

    }

    /**
     * Set on expand change and cleared on visibility change. While set, forced slides are
     * suppressed.
     */
    private var isPaused = false

    /**
     * Registers the same instance on the bridge and on the player holder. `detachListeners` undoes
     * both.
     */
    fun attachListeners() {
        bridge.onAttach(playListener)
        playerController.getTvkHolder().addListener(playListener)
    }

    fun detachListeners() {
        bridge.onDetach(playListener)
        playerController.getTvkHolder().removeListener(playListener)
    }

    /**
     * Clearing both flags means a new item starts without forced slides.
     */
    fun bindItem(item: Item?) {
        this.currentItem = item
        this.transitionHelper.bindItem(item)
        isReady = true
        isPaused = false
    }

    fun bindDispatcher(dispatcher: EventDispatcher2<*>) {
        this.dispatcher = dispatcher
    }

    fun onShow() {
    }

    fun onHide() {
    }

    companion object {
        /**
         * Fallback ratio until the player reports a non-zero one.
         */
        const val DEFAULT_ASPECT = 16f / 9

        const val SHOW_HEIGHT_DEFAULT_PERCENT = 0.32f
    }
}
