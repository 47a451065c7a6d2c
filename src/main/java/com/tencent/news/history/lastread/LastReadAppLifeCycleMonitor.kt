package com.tencent.news.history.lastread

import com.tencent.news.activitymonitor.applifecycle.AppStateListener
import com.tencent.news.video.VideoPlayer
import java.lang.ref.WeakReference

/**
 * 应用切到后台时，记录当前绑定视频的播放进度，供继续观看提示使用
 */
class LastReadAppLifeCycleMonitor : AppStateListener {

    private var videoReference: WeakReference<VideoPlayer>? = null

    fun getVideoReference(): WeakReference<VideoPlayer>? = videoReference

    fun setVideoReference(reference: WeakReference<VideoPlayer>?) {
        videoReference = reference
    }

    override fun onBackground() {
        LastReadManager.recordVideoProgress(videoReference?.get(), "")
    }

    override fun onForeground() {
        // 回到前台时无需处理，提示由列表页展示时决定
    }
}
