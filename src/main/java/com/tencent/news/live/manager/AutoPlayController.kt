package com.tencent.news.live.manager

import com.tencent.news.model.pojo.AutoPlayRoseLiveInfo

/**
 * 自动播放控制器
 * 在 [AutoPlayStatusListener.onStatusChange] 中处理状态改变时的触发事件
 */
interface AutoPlayController {
    /**
     * Pausing is expected to be undone by resume, whereas stop tears the player down for good.
     */
    abstract fun resume()
    abstract fun pause()

    /**
     * 将自动播放析构掉
     */
    abstract fun stop()

    /**
     * 根据直播数据检查是否结束
     */
    abstract fun checkEnd(liveInfo: AutoPlayRoseLiveInfo? = null)

    /**
     * 新增播放事件监听器
     *
     * @param listener 观察者
     */
    abstract fun addStatusListener(listener: AutoPlayStatusListener)
}
