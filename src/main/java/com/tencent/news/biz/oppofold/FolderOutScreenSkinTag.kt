/*
 * A SkinTag that forces day mode but, when no patch redirector is registered, leaves the
 * night-mode answer to SkinTag itself.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.skin.view.SkinTag

class FolderOutScreenSkinTag : SkinTag {

    init {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(775, 1.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Returns true when no redirector is found. A redirector's result is cast to Boolean, so it
     * must return one or the cast throws.
     */
    override fun forceDayMode(): Boolean {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(775, 2.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(
                2.toShort(),
                this
            ) as Boolean
        } else true
    }

    /**
     * Only a redirector can change this answer; without one the inherited SkinTag result is used.
     */
    override fun forceNightMode(): Boolean {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(775, 3.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(
                3.toShort(),
                this
            ) as Boolean
        } else super.forceNightMode()
    }
}
