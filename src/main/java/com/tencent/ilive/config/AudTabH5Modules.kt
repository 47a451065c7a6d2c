/*
 * Configures the audience tab built from the AudienceCellTypes.H5 layout. createView inflates it,
 * and initModules registers a LiveNewsH5Module and then a TabBackgroundModule. Construction and
 * each method go to a PatchRedirectCenter redirector instead whenever one is returned.
 */
package com.tencent.ilive.config

import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.ilive.audience.AudienceCellTypes
import com.tencent.ilive.audiencepages.room.bizmodule.TabBackgroundModule
import com.tencent.ilive.commonpages.room.basemodule.LiveNewsH5Module
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class AudTabH5Modules : BaseTabConfig() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(13783, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createView(): ViewGroup? {
        val redirector = PatchRedirectCenter.getRedirector(13783, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as ViewGroup?
        }
        // The layout is inflated without a parent, so the root's layout_ attributes are not
        // applied. A non-ViewGroup root fails the cast.
        return LayoutInflater.from(context)
            .inflate(AudienceCellTypes.H5, null) as ViewGroup
    }

    override fun initModules() {
        val redirector = PatchRedirectCenter.getRedirector(13783, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
        } else {
            // These modules are added only on the non-redirected path, and in this order.
            addModule(LiveNewsH5Module())
            addModule(TabBackgroundModule())
        }
    }
}
