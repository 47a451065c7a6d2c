package com.tencent.news.qnplayer

import android.content.Context
import com.tencent.news.video.VideoPlayerWrapper
import com.tencent.news.video.ui.VideoUiManager

/**
 * 业务自定义逻辑，播放器的样例，内外不同播放器的实现方式
 */
interface PlayerViewFactory {

    /**
     * 业务自定义创建播放器视图 对 VideoPlayerFactory 和 视频播放控制器
     */
    fun createPlayerView(context: Context): VideoUiManager

    /**
     * 业务创建播放控制器
     * 每个播放器必须有个视频控制器 [VideoPlayerWrapper]
     */
    fun createVideoController(context: Context): VideoPlayerWrapper

}
