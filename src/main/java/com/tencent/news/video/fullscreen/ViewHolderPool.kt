/*
 * Keeps FullScreenViewHolder instances that FullScreenPagerAdapter2 has detached, so later pages
 * can reuse them instead of creating new views. Both methods defer to a PatchRedirectCenter
 * redirector when one exists.
 */
package com.tencent.news.video.fullscreen

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

internal class ViewHolderPool {

    init {
        val redirector = PatchRedirectCenter.getRedirector(17771, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }

    private val holders = arrayListOf<FullScreenViewHolder>()

    fun addHolder(holder: FullScreenViewHolder) {
        val redirector = PatchRedirectCenter.getRedirector(17771, 2)
        if (redirector != null) {
            redirector.redirect(2, this, holder)
            return
        }
        holders += holder
    }

    fun peekHolder(): FullScreenViewHolder? {
        val redirector = PatchRedirectCenter.getRedirector(17771, 3)
        if (redirector != null) {
            return redirector.redirect(3, this) as FullScreenViewHolder?
        }
        // Returns the most recently added holder, or null when nothing has been added.
        return holders.lastOrNull()
    }
}
