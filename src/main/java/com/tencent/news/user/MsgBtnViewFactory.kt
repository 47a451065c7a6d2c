/*
 * Supplies a MsgBtnWithRedDot as the container view of a UserViewCreator service.
 * createContainerView sizes and skins the button from resource ids, attaches it to the parent when
 * one is given, and returns it. The constructor and the method consult PatchRedirectCenter (class
 * id 4704) first.
 */
package com.tencent.news.user

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinUtil
import com.tencent.news.ui.guest.view.MsgBtnWithRedDot
import com.tencent.news.user.api.UserViewCreator
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

@Service
class MsgBtnViewFactory : UserViewCreator {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4704, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createContainerView(context: Context, parent: ViewGroup?): ViewGroup {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4704, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, context, parent) as ViewGroup
        }
        val msgBtnWithRedDot = MsgBtnWithRedDot(context)
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: the width wraps the button and the height
        // fills the parent.
        val layoutParams = LinearLayout.LayoutParams(-2, -1)
        layoutParams.rightMargin = DimenUtils.getDimen(ResourceIds.msgBtnRightMargin)
        msgBtnWithRedDot.setLayoutParams(layoutParams)
        // The button returned by getMshBtn gets a skin-aware text color here and a pixel text size
        // below.
        SkinUtil.setTextColorRes(msgBtnWithRedDot.getMshBtn(), ResColors.msgBtnTextColor)
        // Layout params are set before addView so the parent receives them with the view. With a
        // null parent the view is returned unattached.
        parent?.addView(msgBtnWithRedDot)
        // One dimension is used for all four padding sides.
        val i = DimenUtils.getDimen(ResourceIds.msgBtnPadding)
        msgBtnWithRedDot.setPadding(i, i, i, i)
        ViewUtils.setTextSizePx(msgBtnWithRedDot.getMshBtn(), DimenUtils.getDimen(ResourceIds.msgBtnTextSize))
        return msgBtnWithRedDot
    }
}
