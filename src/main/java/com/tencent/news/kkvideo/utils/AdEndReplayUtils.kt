/*
 * Decides from a remote flag and the playable item's state whether an ad video may not replay.
 */
package com.tencent.news.kkvideo.utils

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.videotab.VideoTabPlayable

object AdEndReplayUtils {

    /**
     * Returns false only when the flag is on, the ad is not one-shot and the finish layout is
     * showing; a null item gives true.
     */
    @JvmStatic
    fun isReplayBlockedForAd(item: VideoTabPlayable?): Boolean {
        // 配置关闭时直接返回 true
        if (!RDConfig.getBoolean("ad_end_no_replay", true)) return true
        // 一次性广告
        if (item?.isOneShotAd.isTrue()) return true
        // 视频结束浮层显示
        return if (item?.isVideoFinishedLayoutShowing() ?: false) false else true
    }

}
