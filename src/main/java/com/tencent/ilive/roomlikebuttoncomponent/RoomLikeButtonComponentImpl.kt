/*
 * Like-button variant that inflates the LIKE_BUTTON_STRING_ID_2 layout and, when asked to reset,
 * clicks the double-click view only if the liked flag is clear. Both overrides defer to a
 * PatchRedirectCenter redirector when one is registered.
 */
package com.tencent.ilive.roomlikebuttoncomponent

import com.tencent.ilive.roomlikebuttoncomponentinterface.RoomLikeButtonVariantC
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class RoomLikeButtonComponentImpl : BaseRoomLikeButtonComponentImpl(), RoomLikeButtonVariantC {

    init {
        val redirector = PatchRedirectCenter.getRedirector(33553, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun resetLikeAnimation() {
        val redirector = PatchRedirectCenter.getRedirector(33553, 3.toShort())
        if (null != redirector) {
            redirector.redirect(3.toShort(), this)
            return
        }
        // Example: after setLikeButtonEnabled(false), isLiked() returns false, so the click fires;
        // after setLikeButtonEnabled(true) it does not.
        if(!isLiked()){
            getDoubleClickView()?.performClick()
        }
    }

    override fun getLayoutResId(): Int {
        val redirector = PatchRedirectCenter.getRedirector(33553, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return LikeButtonStringIds.LIKE_BUTTON_STRING_ID_2
    }
}
