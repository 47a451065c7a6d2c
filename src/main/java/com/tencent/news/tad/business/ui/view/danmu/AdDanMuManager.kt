/*
 * Manager for AdDanMuTrigger in which every method first asks PatchRedirectCenter for a redirector
 * by id and returns its result when one exists. Without one, getShownCount reports 0 and getOffset
 * reports -1, and the constructor and companion initializer do nothing else.
 */
package com.tencent.news.tad.business.ui.view.danmu

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class AdDanMuManager {

    init {

        val redirector = PatchRedirectCenter.getRedirector(21926, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    fun getShownCount(): Int {

        val redirector = PatchRedirectCenter.getRedirector(21926, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), this) as Int
        }
        // With this default of 0, the trigger's shown-count guard stops a loop only when maxCount
        // is negative.
        return 0

    }

    fun getOffset(config: AdDanMuKuConfig): Int {
        val redirector = PatchRedirectCenter.getRedirector(21926, 12.toShort())
        if (redirector != null) {
            return redirector.redirect(12.toShort(), this, config) as Int
        }
        return -1
    }

    companion object {
        /**
         * Runs once, when the companion is first loaded, under its own redirector id.
         */
        init {

            val redirector = PatchRedirectCenter.getRedirector(21922, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            }
        }
    }
}
