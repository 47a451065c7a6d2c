/*
 * Configures the audience tab built from the AudienceCellTypes.ROOM_INFO layout. createView
 * inflates the layout, and initModules registers an IntroductionModule, a LiveSubscribeModule and
 * a TabBackgroundModule in that order. The constructor and each method are handed to a
 * PatchRedirectCenter redirector instead when one is returned.
 */
package com.tencent.ilive.config

import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.ilive.audience.AudienceCellTypes
import com.tencent.ilive.audiencepages.room.bizmodule.TabBackgroundModule
import com.tencent.ilive.commonpages.room.basemodule.IntroductionModule
import com.tencent.ilive.commonpages.room.basemodule.LiveSubscribeModule
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class AudTabRoomInfoModules : BaseTabConfig() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(13787, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createView(): ViewGroup? {
        val redirector = PatchRedirectCenter.getRedirector(13787, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as ViewGroup?
        }
        // The view is inflated without a parent, leaving the root's layout_ attributes unapplied.
        // The cast throws if the root is not a ViewGroup.
        return LayoutInflater.from(context)
            .inflate(AudienceCellTypes.ROOM_INFO, null) as ViewGroup
    }

    override fun initModules() {
        val redirector = PatchRedirectCenter.getRedirector(13787, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
        } else {
            // All three modules are added only when no redirector exists, and they are added in
            // the order shown.
            addModule(IntroductionModule())
            addModule(LiveSubscribeModule())
            addModule(TabBackgroundModule())
        }
    }
}
