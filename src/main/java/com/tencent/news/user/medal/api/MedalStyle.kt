/*
 * Declares the medal display contract and gives every getter a default body, so an implementer
 * overrides only the values it changes. Each default passes this to a MedalStyleDefaults function.
 * That function checks PatchRedirectCenter under class id 29122 with its own index and, when a
 * redirector exists, returns its cast result with the calling style as argument; otherwise it
 * returns a fixed value. DefaultMedalStyle and SmallMedalStyle sit in front of this chain, adding
 * their own class-level redirect before falling through to it.
 */
package com.tencent.news.user.medal.api

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds

interface MedalStyle {
    @DimenRes
    fun getDescSize(): Int = MedalStyleDefaults.defaultDescSize(this)

    @ColorRes
    fun getNameColor(): Int = MedalStyleDefaults.defaultNameColor(this)

    @DimenRes
    fun getNameSize(): Int = MedalStyleDefaults.defaultNameSize(this)

    fun getPortraitSize(): PortraitSize = MedalStyleDefaults.defaultPortraitSize(this)

    fun getTagSizeScale(): IconTagSizeScale = MedalStyleDefaults.defaultTagSizeScale(this)

    @DimenRes
    fun getIconSize(): Int = MedalStyleDefaults.defaultIconSize(this)

    fun getMedalLimit(): Int = MedalStyleDefaults.defaultMedalLimit(this)

    fun isIconVisible(): Boolean = MedalStyleDefaults.defaultIconVisible(this)

    fun isBadgeVisible(): Boolean = MedalStyleDefaults.defaultBadgeVisible(this)

    fun isTagVisible(): Boolean = MedalStyleDefaults.defaultTagVisible(this)

    fun isClickable(): Boolean = MedalStyleDefaults.defaultClickable(this)

    fun isBorderVisible(): Boolean = MedalStyleDefaults.defaultBorderVisible(this)

    fun isShadowEnabled(): Boolean = MedalStyleDefaults.defaultShadowEnabled(this)

    object MedalStyleDefaults {
        @JvmStatic
        @DimenRes
        fun defaultNameSize(style: MedalStyle): Int {
            // Index 5 in 29122. Indices 1 to 13 are each used once across these functions,
            // assigned independently of their order here.
            val redirector = PatchRedirectCenter.getRedirector(29122, 5.toShort())
            if (redirector != null) {
                // The redirector receives the style that made the call, so one redirect can answer
                // differently per style; a null or wrongly typed result makes the cast throw.
                return redirector.redirect(5.toShort(), style) as Int
            }
            // Returns a resource id, not a pixel value, so callers resolve it against their own
            // resources.
            return ResourceIds.resId008
        }

        @JvmStatic
        @ColorRes
        fun defaultNameColor(style: MedalStyle): Int {
            val redirector = PatchRedirectCenter.getRedirector(29122, 8.toShort())
            if (redirector != null) {
                return redirector.redirect(8.toShort(), style) as Int
            }
            // An AttrRes2 value, which HighlightMedalStyle swaps for attrGroup4Sub11 while
            // SmallMedalStyle keeps this one.
            return AttrRes2.attrGroup4Sub6
        }

        @JvmStatic
        @DimenRes
        fun defaultIconSize(style: MedalStyle): Int {
            val redirector = PatchRedirectCenter.getRedirector(29122, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), style) as Int
            }
            return ResourceIds.resId074
        }

        @JvmStatic
        @DimenRes
        fun defaultDescSize(style: MedalStyle): Int {
            val redirector = PatchRedirectCenter.getRedirector(29122, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), style) as Int
            }
            return ResourceIds.resId214
        }

        @JvmStatic
        fun defaultPortraitSize(style: MedalStyle): PortraitSize {
            val redirector = PatchRedirectCenter.getRedirector(29122, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), style) as PortraitSize
            }
            // MIDDLE2 here; SmallMedalStyle replaces it with SMALL1.
            return PortraitSize.MIDDLE2
        }

        @JvmStatic
        fun defaultTagSizeScale(style: MedalStyle): IconTagSizeScale {
            val redirector = PatchRedirectCenter.getRedirector(29122, 6.toShort())
            if (redirector != null) {
                return redirector.redirect(6.toShort(), style) as IconTagSizeScale
            }
            // NORMAL unless overridden; SmallMedalStyle uses SMALL1.
            return IconTagSizeScale.NORMAL
        }

        @JvmStatic
        fun defaultMedalLimit(style: MedalStyle): Int {
            val redirector = PatchRedirectCenter.getRedirector(29122, 7.toShort())
            if (redirector != null) {
                return redirector.redirect(7.toShort(), style) as Int
            }
            // -1 is returned as is; a redirector can return any other Int, and nothing here checks
            // its range.
            return -1
        }

        @JvmStatic
        fun defaultIconVisible(style: MedalStyle): Boolean {
            val redirector = PatchRedirectCenter.getRedirector(29122, 1.toShort())
            if (redirector != null) {
                return redirector.redirect(1.toShort(), style) as Boolean
            }
            // All six Boolean defaults return true, so a style hides or disables a feature only by
            // overriding the matching getter or through a redirector.
            return true
        }

        @JvmStatic
        fun defaultClickable(style: MedalStyle): Boolean {
            val redirector = PatchRedirectCenter.getRedirector(29122, 9.toShort())
            if (redirector != null) {
                return redirector.redirect(9.toShort(), style) as Boolean
            }
            return true
        }

        @JvmStatic
        fun defaultBadgeVisible(style: MedalStyle): Boolean {
            val redirector = PatchRedirectCenter.getRedirector(29122, 11.toShort())
            if (redirector != null) {
                return redirector.redirect(11.toShort(), style) as Boolean
            }
            return true
        }

        @JvmStatic
        fun defaultBorderVisible(style: MedalStyle): Boolean {
            val redirector = PatchRedirectCenter.getRedirector(29122, 10.toShort())
            if (redirector != null) {
                return redirector.redirect(10.toShort(), style) as Boolean
            }
            return true
        }

        @JvmStatic
        fun defaultShadowEnabled(style: MedalStyle): Boolean {
            val redirector = PatchRedirectCenter.getRedirector(29122, 13.toShort())
            if (redirector != null) {
                return redirector.redirect(13.toShort(), style) as Boolean
            }
            return true
        }

        @JvmStatic
        fun defaultTagVisible(style: MedalStyle): Boolean {
            val redirector = PatchRedirectCenter.getRedirector(29122, 12.toShort())
            if (redirector != null) {
                return redirector.redirect(12.toShort(), style) as Boolean
            }
            return true
        }
    }
}
