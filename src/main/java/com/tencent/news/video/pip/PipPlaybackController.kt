package com.tencent.news.video.pip

import android.view.KeyEvent
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.api.VideoPlayer
import com.tencent.news.video.videoprogress.ProgressSource

/**
 * Playback operations the pip layer drives on a video player.
 */
interface PipPlaybackController {
    fun onKeyDown(keyCode: Int, keyEvent: KeyEvent): Boolean
    fun getVideoProgress(): ProgressSource?
    fun pauseForPip(isAutoPause: Boolean)
    /**
     * A true value for but lowers the definition for the small view, and false restores it.
     */
    fun attachView(view: TNVideoView, but: Boolean)
    fun resumeIfAutoPaused()
    fun resumePlayback()
    fun setPlayerCallback(callback: VideoPlayerListener?)
    fun detach()

    /**
     * Stops the player when the PiP window closes, after [detach]. A controller whose detach
     * already stops its player has nothing more to do here.
     */
    fun stop() {
    }

    fun getPipItem(): PipItem?
    fun resume()
    fun onPipStart()
    fun bindPipContent(pipParams: PipParams, tn: TNVideoView, videoPlayer: VideoPlayer)
}
