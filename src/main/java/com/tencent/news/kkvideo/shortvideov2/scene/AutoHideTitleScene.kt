/*
 * Keeps the short-video title bar in title-only mode for five seconds after the video is shown,
 * its host changes or playback completes. At construction it registers itself as a
 * VideoHostListener widget on the wrapper's video view. The override callbacks hand it the title
 * view and the player host. Each new window starts at lastShownTime, while host bind and unbind
 * events reuse the current window.
 */
package com.tencent.news.kkvideo.shortvideov2.scene

import com.tencent.news.kkvideo.shortvideov2.core.AbstractCareVideoView
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoPlayerControls
import com.tencent.news.video.VideoPlayerWrapper
import com.tencent.news.video.view.controllerview.VideoControllerView
import com.tencent.news.video.view.controllerview.VideoHostListener

internal class AutoHideTitleScene(wrapper: VideoPlayerWrapper) : AbstractCareVideoView(), VideoHostListener {
    private var titleView: VideoControllerView? = null

    private var videoPlayer: VideoPlayerControls? = null

    /**
     * Stays 0 until the first scheduling call, so any earlier bind or unbind event computes a
     * large negative delay and does nothing.
     */
    private var lastShownTime: Long = 0

    init {
        wrapper.videoView.registerWidget(VideoHostListener::class.java, this)
    }

    override fun bindItem(item: Item, position: Int, channelId: String) {
    }

    override fun attachTo(titleView: VideoControllerView) {
        this.titleView = titleView
    }

    override fun setHost(videoPlayer: VideoPlayerControls?) {
        this.videoPlayer = videoPlayer
    }

    override fun updateHost(videoPlayer: VideoPlayerControls) {
        scheduleTitleHide(videoPlayer)
    }

    override fun bindHost(videoPlayer: VideoPlayerControls) {
        hideTitleAfterDelay(videoPlayer)
    }

    override fun unbindHost(videoPlayer: VideoPlayerControls) {
        hideTitleAfterDelay(videoPlayer)
    }

    override fun showInScreen() {
        scheduleTitleHide(videoPlayer)
    }

    override fun attachToPager() {
        titleView?.showTitleOnly()
    }

    override fun onVideoComplete(isSoon: Boolean) {
        scheduleTitleHide(videoPlayer)
    }

    private fun scheduleTitleHide(host: VideoPlayerControls?) {
        lastShownTime = System.currentTimeMillis()
        hideTitleAfterDelay(host)
    }

    // Shows only the title and hands the remaining part of the 5 second window to the host
    private fun hideTitleAfterDelay(host: VideoPlayerControls?) {
        // With lastShownTime 10000 and now 12000 this gives 3000; once 5000 ms have passed it is
        // zero or below and the whole block is skipped.
        val needHideIn = lastShownTime + 5000 - System.currentTimeMillis()
        if (needHideIn > 0) {
            host?.release()
            titleView?.showTitleOnly()
            host?.seekTo(needHideIn)
        }
    }
}
