/*
 * Computes the on-screen rectangle for a video inside its container and reports it to a
 * VideoPositionListener. When the player asks findTouchTarget with the video's pixel size,
 * computeLayout passes the container size and video aspect to VideoDisplayData.computeFit. It
 * scales the container by the result, fills in the margins and height of a CareVideoSize, and
 * returns a ViewOffset that depends on the gravity. The CareVideoSize lives in the video view's
 * tag, so everything that holds the same view shares one object. bindItem switches the item and
 * resets the last reported position, so the next layout is always reported.
 */
package com.tencent.news.kkvideo.shortvideo.display

import android.view.Gravity
import android.view.View
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.extension.toPositveOrDefaultValue
import com.tencent.news.kkvideo.player.VideoPositionListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.VideoGestureListener
import com.tencent.news.qnplayer.ui.ViewOffset
import com.tencent.news.video.TNVideoView

/**
 * 视频位置计算
 * 根据「容器宽高、视频宽高、视频类型」切出一个合适大小的视频区域展示，展示在容器内部合适的位置。
 */
class VideoPositionController(
    var containerView: View,
    videoView: TNVideoView,
    var displayData: VideoDisplayData,
    var playerListener: VideoPositionListener?,
) : VideoGestureListener {

    /**
     * Stored only by findTouchTarget.
     */
    private var videoWidth = 0      //真实视频的宽

    private var videoHeight = 0     //真实视频的高

    /**
     * Mutated in place by computeLayout and never replaced, so whoever reads the view tag sees
     * each new layout.
     */
    private var positionInfo: CareVideoSize //已计算出来的位置信息

    /**
     * Reuses any CareVideoSize already tagged on the view and otherwise creates one filled with
     * -1, so the view and this controller keep the same instance.
     */
    init {
        val key = ShortVideoIds.VIDEO_POSITION_TAG
        positionInfo = (videoView.getTag(key) as? CareVideoSize) ?: CareVideoSize(-1, -1, -1, -1)
        videoView.setTag(key, positionInfo)
    }

    /**
     * Last reported marginTop and height; -1 forces a report after construction or bindItem.
     */
    private var lastPositionX = -1

    private var lastPositionY = -1

    override fun findTouchTarget(view: View, width: Int, height: Int): ViewOffset? {
        // A zero dimension would make the aspect ratio NaN or infinite, so no offset is given
        // until the size is known.
        if (height == 0 || width == 0) return null

        this.videoWidth = width
        this.videoHeight = height

        return computeLayout(videoWidth.toFloat() / videoHeight.toFloat())
    }

    /**
     * 根据当前视频的类型（固定的类型和横竖属性）并组合容器信息，计算到合适的展示区域
     */
    fun computeLayout(ratio: Float): ViewOffset? {
        // Prefers the measured size and falls back to the laid-out size before measurement has
        // happened.
        val containerWidth = containerView.measuredWidth.toPositveOrDefaultValue(containerView.width)
        val containerHeight = containerView.measuredHeight.toPositveOrDefaultValue(containerView.height)

        val config = displayData.computeFit(containerWidth, containerHeight, ratio)

        //1. 视频放大`config.widthRatio`倍后，在容器中占大小
        val newVideoWidth = containerWidth * config.scaleX
        // Example: container 1080x1920 with scale (1, 0.316) gives a 1080x607 video.
        val newVideoHeight = containerHeight * config.scaleY

        val width = newVideoWidth.toInt()
        val height = newVideoHeight.toInt()

        //2. 记录位置信息
        positionInfo.height = height

        //3. 根据适配位置参数，返回视频的偏移信息

        val offset = when (config.gravity) {
            // Centres the video vertically. When the video is taller than the container the
            // half-difference is negative and marginTop becomes 0.
            Gravity.CENTER -> {
                //3.1 固定位置（不平移）
                positionInfo.marginTop = ((containerHeight - height) / 2).toPositveOrDefaultValue(0)
                positionInfo.marginBottom = 0
                ViewOffset.fromFlag(config.immersive)
            }

            // The top margin is a fraction of the container height. Example: 0.1 × 1920 = 192 px,
            // and the bottom margin is 1920 − 192 − 607 = 1121.
            Gravity.TOP -> {
                //3.2 根据配置，稍微靠上
                val offsetTop = (config.topMargin * containerHeight).toInt()
                positionInfo.marginTop = offsetTop
                positionInfo.marginBottom = containerHeight - offsetTop - height

                ViewOffset.ofOffsetZ(offsetTop)
            }

            else -> null
        }

        //4. x坐标偏移（默认居中）
        positionInfo.marginEnd = ((containerWidth - width) / 2f).toInt()

        //5. 位置变化时，才通知位置改变
        notifyPositionChange()

        return offset
    }

    /**
     * 位置变化时，通知外部位置发生了变化
     */
    private fun notifyPositionChange() {
        // Only a change in marginTop or height triggers the callback; a change in marginEnd alone
        // is not reported.
        if (lastPositionX != positionInfo.marginTop || lastPositionY != positionInfo.height) {
            playerListener?.onVideoPositionChange(positionInfo.marginTop, positionInfo.marginEnd, positionInfo.height)
        }
        lastPositionX = positionInfo.marginTop
        lastPositionY = positionInfo.height
    }

    /**
     * 更新视频信息
     */
    fun bindItem(item: Item?) {
        displayData.setItem(item)
        lastPositionX = -1
        lastPositionY = -1
    }

    /**
     * Returns true for every key code.
     */
    override fun handleKey(keyCode: Int): Boolean {
        return true
    }
}
