/*
 * Tracks one video view as its attach-state listener and toggles TextureView reuse on window
 * detach and attach, acting only when that view is the host's current player view and the host is
 * waiting.
 */
package com.tencent.news.video.behavior

import com.tencent.news.video.PlayController
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.WindowStateListener

/** 视图 detach 时开启 TextureView 复用，attach 时关闭复用；仅对当前播放器视图且处于等待状态时生效。 */
class ReuseTextureAttachListener(
    private val host: PlayController
) : WindowStateListener {

    private var videoView: TNVideoView? = null

    fun setVideoView(videoView: TNVideoView?) {
        // Unregister from the previous view first so an old view no longer calls back into this
        // listener.
        this.videoView?.setVideoViewAttachStateChanger(null)
        this.videoView = videoView
        videoView?.setVideoViewAttachStateChanger(this)
    }

    override fun onAttachedToWindow() {
        val view = videoView ?: return
        if (matchesView(view)) {
            view.setReuseTextureView(false)
        }
    }

    override fun onDetachedFromWindow() {
        val view = videoView ?: return
        if (matchesView(view)) {
            view.setReuseTextureView(true)
        }
    }

    fun matchesView(view: TNVideoView): Boolean {
        return host.getPlayerView() == view && host.isWaitingState()
    }
}
