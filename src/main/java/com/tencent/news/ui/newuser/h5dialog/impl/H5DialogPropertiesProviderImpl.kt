/*
 * Exposes the current dialog properties through the H5DialogPropertiesProvider service. It reads
 * them from H5DialogConfigHolder unless PatchRedirectCenter returns a redirector for the call.
 */
package com.tencent.news.ui.newuser.h5dialog.impl

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.newuser.h5dialog.H5DialogConfigHolder
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig
import com.tencent.news.usergrowth.api.interfaces.H5DialogPropertiesProvider

@Service
class H5DialogPropertiesProviderImpl : H5DialogPropertiesProvider {
    override fun getDialogProperties(): H5DialogConfig.DialogProperties? {
        val redirector = PatchRedirectCenter.getRedirector(12323, 2)
        return if (redirector != null) {
            // The nullable cast lets a redirector answer with null, and callers must handle null
            // because the return type allows it.
            redirector.redirect(2, this) as H5DialogConfig.DialogProperties?
        } else {
            // Without a redirector, the value comes from H5DialogConfigHolder.
            H5DialogConfigHolder.dialogProperties
        }
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(12323, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }
}
