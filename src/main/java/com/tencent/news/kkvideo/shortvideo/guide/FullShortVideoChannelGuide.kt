/*
 * Limits how often the shake guide appears in the full-screen short-video channel. setLevel allows
 * the guide only when the level reaches the remote threshold, the shared count-limit store has not
 * been exceeded, and the shake-tip count stored under full_short_video_channel is below the remote
 * maximum. start raises that count and records the display in the store, so the next setLevel sees
 * it. checkLevel always answers false.
 */
package com.tencent.news.kkvideo.shortvideo.guide

import com.tencent.news.kkvideo.shortvideo.contract.ShakeFrequency
import com.tencent.news.shareprefrence.VerticalVideoShakeTipPrefs
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.sp.SpUtils

/**
 * 全屏短视频频道的引导频控
 */
class FullShortVideoChannelGuide : ShakeFrequency {
    private val sharedStore = SpUtils.CountLimitStore(1)

    override fun setLevel(level: Int): Boolean {
        // level is compared against the remote progress threshold, and any lower level refuses the
        // guide.
        if (level < RemoteConfigValues.getVerticalVideoGuideProgressRecommend()) return false
        if (sharedStore.isExceeded("full_short_video_channel")) return false
        return VerticalVideoShakeTipPrefs.getShakeTipCount("full_short_video_channel") <
            RemoteConfigValues.getVerticalVideoShakeMaxCountRecommend()
    }

    /**
     * Called when the guide is shown, and it updates both counters that setLevel checks.
     */
    override fun start() {
        VerticalVideoShakeTipPrefs.setShakeTipCount(
            VerticalVideoShakeTipPrefs.getShakeTipCount("full_short_video_channel") + 1,
            "full_short_video_channel"
        )
        sharedStore.record("full_short_video_channel")
    }

    override fun stop() {
    }

    override fun checkLevel(level: Int): Boolean {
        return false
    }
}
