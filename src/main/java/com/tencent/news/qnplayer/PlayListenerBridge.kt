/*
 * Receives player callbacks and fans them out: lifecycle and error events go to every
 * VideoPlayerListener added through onAttach, while status changes and screen captures each go to
 * one optional listener set by its setter. Listeners sit in a hash set, so a listener is stored
 * once and dispatch order is unspecified. Events that arrive before a setter or attach call are
 * dropped.
 */
package com.tencent.news.qnplayer

import android.graphics.Bitmap
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.api.CaptureCallback
import com.tencent.news.video.manager.VideoPlayer
import com.tencent.news.video.videointerface.StatusListener
import com.tencent.news.video.videointerface.VideoPlayerCallback
import com.tencent.news.video.view.viewconfig.VideoViewConfig

/**
 * 桥接播放器回调，统一分发给已注册的监听
 */
class PlayListenerBridge : PlayerAttachListener, VideoPlayerCallback {

    /**
     * 视频播放状态变化
     */
    private var videoStatusListener: StatusListener? = null

    /**
     * 截屏回调
     */
    private var playerCallback: CaptureCallback? = null

    /**
     * 播放器状态、控制变换回调
     */
    private var listeners = hashSetOf<VideoPlayerListener>()

    /**
     * Status codes reach only the single listener from setVideoStatusListener; while it is null
     * they are discarded.
     */
    override fun onStatusChanged(status: Int) {
        videoStatusListener?.onStatusChanged(status)
    }

    override fun onVideoPrepared() {
        dispatchToListeners {
            it.onVideoPrepared()
        }
    }

    override fun onVideoStart() {
        dispatchToListeners {
            it.onVideoStart()
        }
    }

    override fun onVideoStartRender() {
        dispatchToListeners {
            it.onVideoStartRender()
        }
    }

    override fun onVideoPause() {
        dispatchToListeners {
            it.onVideoPause()
        }
    }

    override fun onVideoStop(errWhat: Int, errCode: Int, errMsg: String?) {
        dispatchToListeners {
            it.onVideoStop(errWhat, errCode, errMsg)
        }
    }

    override fun onVideoComplete(hasRecommend: Boolean) {
        dispatchToListeners {
            it.onVideoComplete(hasRecommend)
        }
    }

    override fun onCpError(
        isDeal: Boolean,
        item: Item,
        channel: String?,
        videoType: Int,
        viewState: Int,
        canNext: Boolean,
        back: View.OnClickListener?,
        play: View.OnClickListener?,
        restart: View.OnClickListener?,
        onNext: View.OnClickListener?
    ) {
        // An error already handled by the player is not forwarded, so listeners only ever see
        // isDeal as false.
        if (isDeal) {
            return
        }
        dispatchToListeners {
            it.onCpError(isDeal, item, channel, videoType, viewState, canNext, back, play, restart, onNext)
        }
    }

    override fun onCaptureScreen(bitmap: Bitmap?) {
        playerCallback?.onCaptureScreen(bitmap)
    }

    /**
     * Null is ignored, and attaching a listener that is already present keeps one entry, so it
     * still gets each event once.
     */
    override fun onAttach(listener: VideoPlayerListener?) {
        listener?.let {
            listeners.add(it)
        }
    }

    override fun onDetach(listener: VideoPlayerListener?) {
        listener?.let {
            listeners.remove(it)
        }
    }

    private fun dispatchToListeners(l: (listener: VideoPlayerListener) -> Unit) {
        // Iterating a copy lets a listener attach or detach during dispatch without a
        // ConcurrentModificationException; such changes apply from the next event.
        val iterator = ArrayList<VideoPlayerListener>(listeners).iterator()
        while (iterator.hasNext()) {
            l.invoke(iterator.next())
        }
    }

    fun setVideoStatusListener(listener: StatusListener?) {
        videoStatusListener = listener
    }

    fun setPlayerCallback(callback: CaptureCallback?) {
        playerCallback = callback
    }

    /**
     * Always returns false, reporting the click as not consumed by this bridge.
     */
    override fun onAdExitFullScreenClick(videoPlayer: VideoPlayer?): Boolean {
        return false
    }

    override fun onViewConfigChanged(config: VideoViewConfig?) {
    }

    companion object
}
