/*
 * Callback interface for TVK playback events whose three methods all have default bodies, so
 * implementers override only what they need. Each default does nothing unless PatchRedirectCenter
 * has a redirector for id 35364 and that method's index, in which case the event is forwarded to
 * it. Implementations that call super get this same behavior.
 */
package com.tencent.news.qnplayer.tvk

import androidx.annotation.UiThread

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * Tvk播放过程中的事件通知
 */
interface TvkPlayerListener {

    /**
     * 参考ITVKMediaPlayer.onInfo
     */
    @UiThread
    fun onInfo(what: Int, value: Any?) {
        val redirector = PatchRedirectCenter.getRedirector(35364, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, what, value)
        }
    }

    /**
     * 参考ITVKMediaPlayer.onNetVideoInfo
     */
    @UiThread
    fun onNetVideoInfo(info: TVKNetVideoInfo) {
        val redirector = PatchRedirectCenter.getRedirector(35364, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, info)
        }
    }

    /**
     * 参考ITVKMediaPlayer.onPermissionTimeout
     */
    @UiThread
    fun onPermissionTimeout() {
        val redirector = PatchRedirectCenter.getRedirector(35364, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
        }
    }
}
