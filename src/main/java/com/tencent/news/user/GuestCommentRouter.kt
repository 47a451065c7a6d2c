/*
 * Opens a guest's space, passing "comment" as the fourth argument to one of two UserMediaHelper
 * entry points. isOM() on the guest info chooses which one. The constructor and openComment both
 * consult PatchRedirectCenter (class id 29085) first.
 */
package com.tencent.news.user

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.user.api.UserMediaHelper

class GuestCommentRouter {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(29085, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    fun openComment(info: GuestInfo?, from: String, context: Context) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(29085, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, info, from, context)
        } else if (info != null) {
            // isOM() guests go through openGuestSpace and all others through
            // openGuestSpaceWithBundle; both receive the same from, "comment" and null arguments.
            if (info.isOM()) {
                Services.call(UserMediaHelper::class.java)
                    .openGuestSpace(context, info, from, "comment", null)
            } else {
                Services.call(UserMediaHelper::class.java)
                    .openGuestSpaceWithBundle(context, info, from, "comment", null)
            }
        }
    }
}
