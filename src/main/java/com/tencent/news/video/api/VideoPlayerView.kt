package com.tencent.news.video.api

import android.view.ViewGroup
import com.tencent.news.qnplayer.VideoPlayerListener

/**
 * 视频播放 **VIEW** 的相关行为
 */
interface VideoPlayerView {
    /**
     * Attaches the view to the given container.
     */
    fun attachTo(container: ViewGroup)
    fun start()
    fun stop()
    /**
     * Release is separate from stop.
     */
    fun release()

    fun setTag(tagBase: String)

    /**
     * The url (or local file path) the next start() plays.
     */
    fun setVideoUrl(url: String)
    fun setPlayerListener(listener: VideoPlayerListener?)
}
