/*
 * Implements H5DialogNavigator's openH5Dialog by sending an exposure report through
 * H5DialogPopupReporter; nothing in this class opens a dialog itself. When PatchRedirectCenter
 * returns a redirector, the four arguments go to it instead of the reporter.
 */
package com.tencent.news.ui.newuser.h5dialog.impl

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.newuser.h5dialog.reporter.H5DialogPopupReporter
import com.tencent.news.usergrowth.api.interfaces.H5DialogNavigator

@Service
class H5DialogReporterImpl : H5DialogNavigator {
    override fun openH5Dialog(scene: String?, id: String?, jumpUrl: String?, pageType: String?) {
        val redirector = PatchRedirectCenter.getRedirector(12321, 2)
        if (redirector != null) {
            redirector.redirect(
                2,
                this,
                scene,
                id,
                jumpUrl,
                pageType
            )
        } else {
            // All four values are nullable and reach the reporter as given, with no defaults
            // filled in.
            H5DialogPopupReporter.reportExposure(scene, id, jumpUrl, pageType)
        }
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(12321, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }
}
