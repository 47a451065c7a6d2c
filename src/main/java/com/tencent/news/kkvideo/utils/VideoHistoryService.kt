/*
 * Registered through the @Service annotation as the VideoHistoryApi implementation;
 * updatePlayPosition saves the play position for a video id through
 * WatchHistoryUtils.saveWatchTime, unless a PatchRedirectCenter redirector takes the call.
 */
package com.tencent.news.kkvideo.utils

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.history.VideoHistoryApi

@Service(service = VideoHistoryApi::class)
class VideoHistoryService : VideoHistoryApi {

    /**
     * Construction does nothing locally; it only hands off to a redirector when one exists.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(18119, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun updatePlayPosition(playPosition: Long, vid: String?) {
        val redirector = PatchRedirectCenter.getRedirector(18119, 2.toShort())
        if (redirector != null) {
            redirector.redirect(
                2.toShort(), *arrayOf<Any?>(this, playPosition, vid)
            )
        } else {
            WatchHistoryUtils.saveWatchTime(playPosition, vid)
        }
    }
}
