/*
 * Reports whether live playback is running by asking the player registered in LiveBridge, and
 * reports false when none is registered.
 */
package com.tencent.news.utils.livebridge

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

object LiveStatus2 {
    @JvmStatic
    fun isLivePlaying(): Boolean {
        PatchRedirectCenter.getRedirector(36993, 2)?.let { return it.redirect(2) as Boolean }
        return LiveBridge.getLivePlayer()?.isPlaying() ?: false
    }
}
