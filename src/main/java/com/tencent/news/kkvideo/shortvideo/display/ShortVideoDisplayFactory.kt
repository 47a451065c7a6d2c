package com.tencent.news.kkvideo.shortvideo.display

import android.view.View
import com.tencent.news.qnplayer.PlayListenerBridge
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.PlayController

/**
 * 用于在关怀版创建视频交互层
 *
 * 按照标准创建一个{@see com.tencent.news.kkvideo.shortvideo.display.CareVideoDisplayController}就可以了，在这个方法里可以自定义
 * 自己需要的其它业务相关的对象。
 */
interface ShortVideoDisplayFactory {

    /**
     * 用于创建视频展示区域的Controller对象
     */
    fun createDisplay(
        containerView: View,
        videoView: TNVideoView,
        videoController: PlayController,
        playListener: PlayListenerBridge,
    ): CareVideoDisplayController
}
