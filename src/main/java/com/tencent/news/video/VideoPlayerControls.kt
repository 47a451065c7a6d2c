/*
 * Defines what a video player control layer offers: showing and hiding itself or only its
 * controls, queries for pause, play, loading and full-screen state, seeking, volume and speed. It
 * also covers the pause, resume, reset and release lifecycle, and gives access to its title bar,
 * view config and container.
 */
package com.tencent.news.video

import android.view.ViewGroup
import com.tencent.news.video.view.titlebarview.BaseVideoTitleBar
import com.tencent.news.video.view.viewconfig.VideoViewConfig

public interface VideoPlayerControls {
    public abstract val titleBar: BaseVideoTitleBar?
    public abstract val viewConfig: VideoViewConfig?
    public abstract fun show()

    public abstract fun hide()
    public abstract fun hideControls()
    public abstract fun isPause(): Boolean
    public abstract fun isPlaying(): Boolean
    public abstract fun isLoading(): Boolean
    public abstract fun isFullScreen(): Boolean
    public abstract fun seekTo(ms: Long)
    public abstract fun setVolume(f: Float)
    public abstract fun setSpeed(speed: Float)
    public abstract fun release()
    public abstract fun pausePlayback()
    public abstract fun resume()
    public abstract fun reset()
    public abstract val container: ViewGroup?
}
