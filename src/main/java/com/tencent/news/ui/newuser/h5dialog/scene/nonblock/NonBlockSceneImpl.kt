/*
 * Decides whether a non-blocking new-user H5 dialog can be shown. It is registered as a singleton
 * NewUserH5DialogChecker, and PatchRedirectCenter can take over the answer.
 */
package com.tencent.news.ui.newuser.h5dialog.scene.nonblock

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.newuser.h5dialog.NewUserH5DialogChecker
import com.tencent.news.qnrouter.annotation.Service

@Service(service = NewUserH5DialogChecker::class, singleton = true)
class NonBlockSceneImpl : NewUserH5DialogChecker {
    override fun canShow(context: Context): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(12336, 2);
        if (redirector != null) {
            return redirector.redirect(2, this, context) as Boolean
        }

        // any stops at the first scene whose createDialog returns non-null, so later scenes are
        // not tried, and an empty ALL_SCENES gives false.
        return NonBlockDialogs.ALL_SCENES.any { it.createDialog(context) != null }
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(12336, 1);
        if (redirector != null) {
            redirector.redirect(1, this);
        }
    }
}
