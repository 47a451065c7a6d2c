/*
 * Wraps a VideoFullScreenPager as a RecyclerView ViewHolder whose itemView is the pager itself, so
 * one page view can be bound to different items over time. The pager getter and bindItem each
 * defer to a PatchRedirectCenter redirector when one is registered.
 */
package com.tencent.news.video.fullscreen

import androidx.recyclerview.widget.RecyclerView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item

class FullScreenViewHolder(pager: VideoFullScreenPager) : RecyclerView.ViewHolder(pager) {

    init {
        val redirector = PatchRedirectCenter.getRedirector(17769, 1)
        if (redirector != null) {
            redirector.redirect(1, this, pager)
        }
    }

    val pager: VideoFullScreenPager = pager
        get() {
            val redirector = PatchRedirectCenter.getRedirector(17769, 2)
            if (redirector != null) {
                return redirector.redirect(2, this) as VideoFullScreenPager
            }
            return field
        }

    /**
     * Passes item and channel straight to the pager, forwarding a null item as is.
     */
    fun bindItem(item: Item?, channel: String) {
        val redirector = PatchRedirectCenter.getRedirector(17769, 3)
        if (redirector != null) {
            redirector.redirect(3, this, item, channel)
            return
        }
        pager.bindData(item, channel)
    }
}
