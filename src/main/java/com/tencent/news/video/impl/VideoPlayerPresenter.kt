/*
 * Puts a player and its TNVideoView behind the VideoPlayerView interface, so callers can embed a
 * video, load it by URL, start, stop and release it. The constructor builds everything up front:
 * the wrapper supplies the play controller, the factory builds the UI manager around the view, and
 * the wrapper is then bound to that UI. Loading a URL installs an internal callback that relays
 * stop, complete, render, pause and start events to the optional listener.
 */
package com.tencent.news.video.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.ViewGroup
import com.tencent.news.extension.hideView
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.PlayController
import com.tencent.news.video.VideoPlayerWrapper
import com.tencent.news.video.api.VideoPlayerView
import com.tencent.news.video.manager.VideoPlayer
import com.tencent.news.video.ui.VideoPlayerFactory
import com.tencent.news.video.ui.VideoUiManager
import com.tencent.news.video.videointerface.VideoPlayerCallback
import com.tencent.news.video.view.viewconfig.VideoViewConfig

class VideoPlayerPresenter : VideoPlayerView {

    private lateinit var player: VideoPlayerWrapper
    private lateinit var videoView: TNVideoView
    private lateinit var uiController: VideoUiManager
    private lateinit var playerController: PlayController
    private lateinit var playerCallback: VideoPlayerCallback
    /**
     * The callback reads this on every event, so the listener can be set, replaced or cleared at
     * any time.
     */
    private var listener: VideoPlayerListener? = null

    constructor(context: Context) {
        player = VideoPlayerWrapper(context)
        playerController = player.player.apply { setXYaxis(2) }
        videoView = TNVideoView(context).apply {
            setPlayerBackground(Color.TRANSPARENT)
        }
        uiController = VideoPlayerFactory.createPlayer(context, 31, videoView)
        // Status, prepared, capture and view-config events are dropped here, and the ad
        // full-screen exit hook always returns false.
        playerCallback = object : VideoPlayerCallback {
            override fun onStatusChanged(status: Int) {

            }

            override fun onVideoStop(errorCode: Int, vid: Int, reason: String?) {
                listener?.onVideoStop(errorCode, vid, reason)
            }

            override fun onVideoComplete(isReplay: Boolean) {
                listener?.onVideoComplete(isReplay)
            }

            override fun onVideoStartRender() {
                listener?.onVideoStartRender()
            }

            override fun onVideoPause() {
                listener?.onVideoPause()
            }

            override fun onVideoStart() {
                listener?.onVideoStart()
            }

            override fun onVideoPrepared() {

            }

            override fun onCaptureScreen(bitmap: Bitmap?) {

            }

            override fun onViewConfigChanged(config: VideoViewConfig?) {

            }

            override fun onAdExitFullScreenClick(video: VideoPlayer?): Boolean {
                return false
            }
        }
        // The wrapper is bound to the UI manager only after the view and controller above have
        // been created.
        player.setVideoView(uiController)

    }

    /**
     * The view leaves any earlier container before it is added to this one.
     */
    override fun attachTo(container: ViewGroup) {
        hideView(videoView)
        container.addView(videoView)
    }

    override fun release() {
        // Releases only the controller; the view is not taken out of its container here.
        playerController.release()
    }

    override fun start() {
        playerController.playVideo()
    }

    override fun stop() {
        // Taken out of its container first so the last frame is not left visible after stopping.
        hideView(videoView)
        playerController.stop()
    }

    /**
     * Each load clears the controller's previous video info and registers the callback again
     * before openByUrl is called with the string.
     */
    override fun setTag(tag: String) {
        playerController.clearVideoInfo()
        playerController.setPlayListener(playerCallback)
        playerController.openByUrl(tag, 0)
    }

    override fun setVideoUrl(url: String) {
        // A URL and a tag are handled the same way: both are opened as a URL through setTag.
        setTag(url)
    }

    override fun setPlayerListener(listener: VideoPlayerListener?) {
        this.listener = listener
    }
}
