/*
 * Lets a holder expose its VideoPlayLogic, or null when it has none.
 */
package com.tencent.news.kkvideo

import com.tencent.news.video.playlogic.VideoPlayLogic

/**
 * 提供视频播放逻辑的接口
 */
interface HasVideoLogic {
    fun getVideoLogic(): VideoPlayLogic?
}
