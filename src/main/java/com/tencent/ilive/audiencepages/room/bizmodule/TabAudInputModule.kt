/*
 * Makes AudInputModule look up its input view in the root view by the id in EventBus.inputViewId,
 * read on each call. The view must exist there, because the method promises a non-null View.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.view.View
import com.tencent.livesdk.minisdkdepend.EventBus
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

public class TabAudInputModule : AudInputModule() {
    public override fun getInputView(): View {
        val redirector = PatchRedirectCenter.getRedirector(13566, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as View
        }
        return this.rootView().findViewById(EventBus.inputViewId)
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(13566, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
