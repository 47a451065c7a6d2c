package com.tencent.ilive.roomviewpagercomponent_interface

import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer

/**
 * 播放器服务提供方接口。
 */
interface PlayerServiceProvider {
    /**
     * 获取 [NewsVideoPlayer]。
     */
    fun getPlayerService(): NewsVideoPlayer?
}
