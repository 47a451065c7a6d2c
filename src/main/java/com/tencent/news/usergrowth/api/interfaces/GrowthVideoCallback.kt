/*
 * Listener for video playback events keyed by video id, plus a channel setter and progress reports
 * that carry a duration in milliseconds and an optional GrowthVideoInfo.
 */
package com.tencent.news.usergrowth.api.interfaces

import com.tencent.news.usergrowth.api.model.GrowthVideoInfo

interface GrowthVideoCallback {
    fun setChannel(channelId: String)
    fun onVideoPlay(vid: String)
    fun onVideoPause(vid: String)
    fun onVideoProgress(durationMs: Long, extras: GrowthVideoInfo?)
    fun onVideoComplete(vid: String)
    fun onVideoError(vid: String)
}
