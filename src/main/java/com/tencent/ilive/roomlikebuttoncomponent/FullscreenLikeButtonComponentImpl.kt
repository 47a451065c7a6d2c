/*
 * Like-button variant that inflates the LIKE_BUTTON_STRING_ID_1 layout. On reset it simulates a
 * click on the double-click view only while the liked flag is set, which is the opposite of
 * RoomLikeButtonComponentImpl.
 */
package com.tencent.ilive.roomlikebuttoncomponent

import com.tencent.ilive.roomlikebuttoncomponentinterface.RoomLikeButtonVariantB
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class FullscreenLikeButtonComponentImpl : BaseRoomLikeButtonComponentImpl(), RoomLikeButtonVariantB {

    init {
        val redirector = PatchRedirectCenter.getRedirector(33552, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun resetLikeAnimation() {
        val redirector = PatchRedirectCenter.getRedirector(33552, 3.toShort())
        if (null != redirector) {
            redirector.redirect(3.toShort(), this)
            return
        }
        if(isLiked()){
            // performClick runs whatever listener the view holds; the base class attaches one that
            // only notifies EventCollector.
            getDoubleClickView()?.performClick()
        }
    }

    override fun getLayoutResId(): Int {
        val redirector = PatchRedirectCenter.getRedirector(33552, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return LikeButtonStringIds.LIKE_BUTTON_STRING_ID_1
    }
}
