/*
 * Makes AudFloatHeartModule use the heart button view id held in EventBus.heartButtonViewId, read
 * on each call, unless a redirector for this method supplies the id.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import com.tencent.livesdk.minisdkdepend.EventBus
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

public class TabAudFloatHeartModule : AudFloatHeartModule() {
    override fun getHeartButtonViewId(): Int {
        val redirector = PatchRedirectCenter.getRedirector(13565, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return EventBus.heartButtonViewId
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(13565, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
