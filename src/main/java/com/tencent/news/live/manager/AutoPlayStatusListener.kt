package com.tencent.news.live.manager

import com.tencent.news.model.pojo.AutoPlayRoseLiveInfo

/**
 * 自动播放控制器的状态接收器
 */
interface AutoPlayStatusListener {
    /**
     * 播放状态改变的接收方法
     * @param info 当前状态下的最新数据
     */
    fun onStatusChange(info: AutoPlayRoseLiveInfo)
}
