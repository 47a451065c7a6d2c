/*
 * Serves the H5 dialog config through the H5DialogView service. Each member first asks
 * PatchRedirectCenter for a redirector and, if one exists, hands the call and this instance to it.
 * Otherwise the call goes to the H5DialogManager singleton, which either reads the config or
 * requests it again.
 */
package com.tencent.news.ui.newuser.h5dialog.impl

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.newuser.h5dialog.H5DialogManager
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig
import com.tencent.news.usergrowth.api.interfaces.H5DialogView

@Service
class H5DialogConfigProviderImpl : H5DialogView {
    override val config: H5DialogConfig?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(12319, 2)
            return if (redirector != null) {
                // The cast is to a nullable config, so a null answer from the redirector passes
                // through to the caller.
                redirector.redirect(2, this) as H5DialogConfig?
            } else {
                H5DialogManager.getInstance().getConfig()
            }
        }

    override fun dismiss() {
        val redirector = PatchRedirectCenter.getRedirector(12319, 3)
        if (redirector != null) {
            redirector.redirect(3, this)
        } else {
            H5DialogManager.getInstance().requestConfig()
        }
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(12319, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }
}
