/*
 * Contract for a player cell that exposes its TNVideoView and an optional end cover, receives
 * start, complete, pause and stop callbacks, and binds a click listener. The default
 * hideCompleteView does nothing unless a redirector exists for id 7434, index 5.
 */
package com.tencent.news.brief_page.cell.newsdetail.player.api

import android.view.View
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.api.VideoEndCover

interface VideoPlayerApi {
    /**
     * 当前tnVideoView
     */
    val videoView: TNVideoView

    /**
     * Nullable, so callers must handle the case where there is no end cover.
     */
    fun getCompleteView(): VideoEndCover?

    fun onVideoStart()
    fun onVideoComplete()
    fun onVideoPause()
    fun onVideoStop()

    fun hideCompleteView() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(7434, 5.toShort())
        redirector?.redirect(5.toShort(), this)
    }

    fun bindPlayListener(listener: View.OnClickListener)
}
