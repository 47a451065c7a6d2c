/*
 * Status listener that also takes optional callbacks to run when the player is shown or hidden;
 * VideoPlayerPresenter implements it.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import com.tencent.news.video.videointerface.StatusListener
import rx.functions.Action0

/**
 * 视频播放状态定义接口
 */
interface ShortVideoPlayerCallbacks : StatusListener {
    fun setOnShowCallback(callback: Action0?)
    fun setOnHideCallback(callback: Action0?)
}
