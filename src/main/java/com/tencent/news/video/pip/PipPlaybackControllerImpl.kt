/*
 * Adapts a PlayController to the PIP playback contract. Pausing, resuming, definition switching
 * and callback wiring all forward to that player. pausedByPip remembers whether the last pause was
 * automatic, so resumeIfAutoPaused restarts only in that case. attachView changes the view and the
 * definition together, and a callback is wrapped in a DelegatingInterceptor before it is added to
 * the player.
 */
package com.tencent.news.video.pip

import android.view.KeyEvent
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.video.PlayController
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.api.VideoPlayer
import com.tencent.news.video.interceptor.DelegatingInterceptor
import com.tencent.news.video.interceptor.InterceptorListener
import com.tencent.news.video.videoprogress.ProgressSource

class PipPlaybackControllerImpl(private var videoPlayer: PlayController) : PipPlaybackController {
    /**
     * Set only by an automatic pause, and cleared when playback resumes or a manual pause follows,
     * so only an automatic pause is resumed by resumeIfAutoPaused.
     */
    var pausedByPip = false
    var pipViewHelper = PipTrafficSaver(videoPlayer)
    var interceptor: InterceptorListener? = null

    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent): Boolean {
        return videoPlayer.onKeyDown(keyCode, keyEvent)
    }

    override fun getVideoProgress(): ProgressSource {
        return videoPlayer.getVideoProgressController()
    }

    /**
     * Does nothing when the video is not playing, so the flag keeps its old value. When a playing
     * video is paused, isAutoPause true sets the flag and false clears it.
     */
    override fun pauseForPip(isAutoPause: Boolean) {
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause()
            pausedByPip = isAutoPause
        }
    }

    override fun attachView(view: TNVideoView, but: Boolean) {
        videoPlayer.setVideoViewForUi(view)

        if (but) {
            pipViewHelper.lowerDefinition()
        } else {
            pipViewHelper.restoreDefinition()
        }
    }

    override fun resumeIfAutoPaused() {
        if (videoPlayer.isPaused() && pausedByPip) {
            videoPlayer.start()
        }
        // The flag is cleared even when nothing was started, so a stale automatic pause is never
        // resumed by a later call.
        pausedByPip = false
    }

    override fun resumePlayback() {
        pausedByPip = false
        if (videoPlayer.isPaused()) {
            videoPlayer.start()
        } else if (videoPlayer.isPlayingComplete()) {
            videoPlayer.openVideo(false)
            videoPlayer.start()
        }
    }

    override fun setPlayerCallback(callback: VideoPlayerListener?) {
        // The old interceptor is passed to onNotify before the field is replaced. A null callback
        // leaves interceptor null.
        videoPlayer.onNotify(interceptor)
        interceptor = callback?.let { DelegatingInterceptor(it) }
        videoPlayer.addInterceptor(interceptor)
    }

    override fun detach() {
    }

    override fun stop() {
        videoPlayer.stop()
    }

    override fun getPipItem(): PipItem? {
        return null
    }

    override fun resume() {
    }

    override fun onPipStart() {
    }

    override fun bindPipContent(pipParams: PipParams, tn: TNVideoView, videoPlayer: VideoPlayer) {
    }

}
