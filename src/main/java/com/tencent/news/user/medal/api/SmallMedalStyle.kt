/*
 * Provides a compact medal style by implementing MedalStyle directly, not by extending
 * DefaultMedalStyle. It overrides name, description and icon sizes, tag scale, portrait size, and
 * the tag and shadow switches, each first checking PatchRedirectCenter under class id 29127. Other
 * getters, such as name color or medal limit, use the interface defaults with no 29127 redirect.
 */
package com.tencent.news.user.medal.api

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.res.ResourceIds

open class SmallMedalStyle : MedalStyle {

    init {
        val redirector = PatchRedirectCenter.getRedirector(29127, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getNameSize(): Int {
        val redirector = PatchRedirectCenter.getRedirector(29127, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Int
        }
        // Name size and icon size (index 4) both return resId285, so changing that one resource
        // affects both.
        return ResourceIds.resId285
    }

    override fun getDescSize(): Int {
        val redirector = PatchRedirectCenter.getRedirector(29127, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return ResourceIds.resId001
    }

    override fun getTagSizeScale(): IconTagSizeScale {
        val redirector = PatchRedirectCenter.getRedirector(29127, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this) as IconTagSizeScale
        }
        return IconTagSizeScale.SMALL1
    }

    override fun isTagVisible(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(29127, 13.toShort())
        if (redirector != null) {
            return redirector.redirect(13.toShort(), this) as Boolean
        }
        // super here is the MedalStyle default body, so the value passes through a second redirect
        // check under 29122 and, with no redirector, ends as true.
        return super.isTagVisible()
    }

    override fun isShadowEnabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(29127, 14.toShort())
        if (redirector != null) {
            return redirector.redirect(14.toShort(), this) as Boolean
        }
        return super.isShadowEnabled()
    }

    override fun getPortraitSize(): PortraitSize {
        val redirector = PatchRedirectCenter.getRedirector(29127, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as PortraitSize
        }
        // Portrait size SMALL1, against the interface's MIDDLE2.
        return PortraitSize.SMALL1
    }

    override fun getIconSize(): Int {
        val redirector = PatchRedirectCenter.getRedirector(29127, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Int
        }
        return ResourceIds.resId285
    }
}
