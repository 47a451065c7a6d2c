package com.tencent.news.video

import com.tencent.news.kkvideo.shortvideo.behavior.PlayerDelegate
import com.tencent.news.qnplayer.tvk.TvkObserverCallback

/**
 * 视频播放控制器
 */
interface IVideoPlayController : VideoPlayer {
    fun onResizeStateChanged(isResizing: Boolean, width: Int, height: Int)

    fun registerTvkObserver(type: Int, callback: TvkObserverCallback?)

    fun setPlayerDelegate(delegate: PlayerDelegate?)
}
