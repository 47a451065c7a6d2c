/*
 * Read-side contract for the current net video info and played time, plus a buffering-report hook.
 */
package com.tencent.news.qnplayer.tvk

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * 播放状态、网络信息来源
 */
interface PlaybackInfoSource {
    fun getCurNetVideoInfo(): TVKNetVideoInfo?
    fun getPlayedTime(): Long
    fun reportRealTimeInfo(bufferedTime: Long, bufferingSpeed: Long)
}
