/*
 * Configures the audience tab built from the AudienceCellTypes.PROGRAM_CALENDAR layout. createView
 * inflates the view, and initModules registers a LiveProgramCalendarModule and then a
 * TabBackgroundModule. Construction and both methods defer to a PatchRedirectCenter redirector
 * when one exists.
 */
package com.tencent.ilive.config

import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.ilive.audience.AudienceCellTypes
import com.tencent.ilive.audiencepages.room.bizmodule.TabBackgroundModule
import com.tencent.ilive.commonpages.room.basemodule.LiveProgramCalendarModule
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class AudTabProgramCalendarModules : BaseTabConfig() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(13785, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Unlike the other tab configs, this override declares a non-null ViewGroup, so a null result
     * from the redirector makes the cast throw.
     */
    override fun createView(): ViewGroup {
        val redirector = PatchRedirectCenter.getRedirector(13785, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as ViewGroup
        }
        // No parent is given, so the root's layout_ attributes are not applied.
        return LayoutInflater.from(context)
            .inflate(AudienceCellTypes.PROGRAM_CALENDAR, null) as ViewGroup
    }

    override fun initModules() {
        val redirector = PatchRedirectCenter.getRedirector(13785, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
        } else {
            // The calendar module is registered before the background module, and neither is
            // registered when the call is redirected.
            addModule(LiveProgramCalendarModule())
            addModule(TabBackgroundModule())
        }
    }
}
