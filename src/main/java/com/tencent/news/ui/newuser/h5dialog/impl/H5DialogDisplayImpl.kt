/*
 * Adapts H5DialogManager2 to the H5DialogPresenter service. Every method first checks
 * PatchRedirectCenter for a redirector. If one is returned, the arguments go to it and its answer
 * replaces the manager call. Otherwise the call goes to the H5DialogManager2 singleton under a
 * different method name.
 */
package com.tencent.news.ui.newuser.h5dialog.impl

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.newuser.h5dialog.H5DialogManager2
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig
import com.tencent.news.usergrowth.api.interfaces.H5DialogPresenter

@Service
class H5DialogDisplayImpl : H5DialogPresenter {
    override fun presentDialog(url: String, context: Context) {
        val redirector = PatchRedirectCenter.getRedirector(12320, 2)
        if (redirector != null) {
            redirector.redirect(2, this, url, context)
        } else {
            H5DialogManager2.getInstance().onWebViewClick(url, context)
        }
    }

    override fun isDialogReady(context: Context?, config: H5DialogConfig.DialogProperties): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(12320, 3)
        return if (redirector != null) {
            // The cast is to a non-null Boolean, so a null from the redirector throws instead of
            // reading as false.
            redirector.redirect(3, this, context, config) as Boolean
        } else {
            H5DialogManager2.getInstance().popDialog(context, config)
        }
    }

    override fun closeDialog(context: Context?) {
        val redirector = PatchRedirectCenter.getRedirector(12320, 4)
        if (redirector != null) {
            redirector.redirect(4, this, context)
        } else {
            // Closing is done by asking the manager to refresh all H5 dialogs for the given
            // context, which may be null.
            H5DialogManager2.getInstance().refreshAllH5Dialogs(context)
        }
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(12320, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }
}
