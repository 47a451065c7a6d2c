/*
 * Configures the audience tab built from the AudienceCellTypes.ANCHOR_HALL layout. createView
 * inflates that layout, and initModules registers an AnchorHallModule and then a
 * TabBackgroundModule. Construction and both methods are handed to a PatchRedirectCenter
 * redirector instead when one exists.
 */
package com.tencent.ilive.config

import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.ilive.audience.AudienceCellTypes
import com.tencent.ilive.audiencepages.room.bizmodule.TabBackgroundModule
import com.tencent.ilive.commonpages.room.basemodule.AnchorHallModule
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class AudTabAnchorHallModules: BaseTabConfig() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(13778, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createView(): ViewGroup? {
        val redirector = PatchRedirectCenter.getRedirector(13778, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as ViewGroup?
        }
        // The null parent means the root's layout_ attributes are not applied. The cast throws if
        // the inflated root is not a ViewGroup.
        return LayoutInflater.from(context).inflate(AudienceCellTypes.ANCHOR_HALL, null) as ViewGroup
    }

    override fun initModules() {
        val redirector = PatchRedirectCenter.getRedirector(13778, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
        } else {
            // When the call is redirected, neither module is added here, and the redirector
            // decides what is registered.
            addModule(AnchorHallModule())
            addModule(TabBackgroundModule())
        }
    }
}
