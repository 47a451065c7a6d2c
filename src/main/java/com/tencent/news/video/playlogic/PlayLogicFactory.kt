package com.tencent.news.video.playlogic

import com.tencent.news.kkvideo.playlogic.PlayerHost
import com.tencent.news.kkvideo.view.VideoPage
import com.tencent.news.qnrouter.annotation.Api

/**
 * 播放器工厂
 */
@Api
interface PlayLogicFactory {

    /**
     * 根据类型创建播放器
     * @param playerType       播放器类型
     * @param playerHost       持有 playerLogic 的 host
     * @param videoPageHost    页面环境对象
     * @return 各种不同环境下的控制器
     */
    fun createPlayLogic(
        playerType: Int,
        playerHost: PlayerHost,
        videoPageHost: VideoPage
    ): PlayLogicHost
}
