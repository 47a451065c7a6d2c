/*
 * Adapts an ITVKMediaPlayer to PlaybackInfoSource by reading info and played time from the wrapped
 * player and pushing buffering figures into it. Each method first asks PatchRedirectCenter for a
 * redirector under id 35359 and its own index. When a redirector exists, the call and its result
 * go to it and the player is not touched.
 */
package com.tencent.news.qnplayer.tvk

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * 封装了 ITVKMediaPlayer 的 PlaybackInfoSource 实现
 */
internal class TvkMediaPlayerWrapper(
    private var player: ITVKMediaPlayer
) : PlaybackInfoSource {

    init {
        val redirector = PatchRedirectCenter.getRedirector(35359, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, player)
        }
    }

    override fun getCurNetVideoInfo(): TVKNetVideoInfo? {
        val redirector = PatchRedirectCenter.getRedirector(35359, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as TVKNetVideoInfo?
        }
        return player.curNetVideoInfo
    }

    override fun getPlayedTime(): Long {
        val redirector = PatchRedirectCenter.getRedirector(35359, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Long
        }
        return player.playedTime
    }

    override fun reportRealTimeInfo(bufferedTime: Long, bufferingSpeed: Long) {
        val redirector = PatchRedirectCenter.getRedirector(35359, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, bufferedTime, bufferingSpeed)
        } else {
            runCatching {
                // Sends code 6 with buffered time under key 1 and buffering speed under key 2;
                // runCatching discards any exception the player throws, so a failed report never
                // reaches the caller.
                player.onRealTimeInfoChange(6, hashMapOf(1 to bufferedTime, 2 to bufferingSpeed))
            }
        }
    }
}
