/*
 * Decides whether a player event and its video info together permit casting, and returns false
 * when either is null.
 */
package com.tencent.news.video.cast.business

import com.tencent.news.cast.api.PlayerEvent
import com.tencent.news.cast.api.isActive
import com.tencent.news.cast.api.isFinished
import com.tencent.news.cast.api.VideoInfo2
import com.tencent.news.video.cast.CastUtils

class CastPlayChecker {

    /** 根据播放事件的类型, 判断视频信息是否满足对应条件 */
    fun canCast(event: PlayerEvent?, info: VideoInfo2?): Boolean {
        val curEvent = event ?: return false
        val videoInfo = info ?: return false
        // Active events use threshold 3 with isNearEnd, and finished events use threshold 6; any
        // other event returns false.
        return (curEvent.isActive() && CastUtils.isNearEnd(videoInfo, 3)) ||
            (curEvent.isFinished() && CastUtils.isNearEnd(videoInfo, 6))
    }
}
