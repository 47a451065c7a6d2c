package com.tencent.news.video.api

/**
 * 播放/暂停 行为
 * 被 [com.tencent.news.video.ad.interf.AdPlayerBinder] 在开屏广告事件下使用
 */
interface Playable {
    /**
     * Only the start, pause and isPlaying calls are needed by AdPlayerBinder.
     */
    fun start()
    fun pause()
    fun isPlaying(): Boolean
}
