/*
 * Supplies the full set of medal display values (text sizes and color resources, portrait and tag
 * sizes, a medal count limit, and visibility, click, border and shadow switches) by overriding
 * every MedalStyle getter. Each getter first asks PatchRedirectCenter for a redirector under class
 * id 29126 and the getter's own short index. When one exists, its result is cast and returned.
 * Otherwise the value comes from the matching MedalStyleDefaults function, with this instance
 * passed in. With no redirectors, every answer equals the interface's own default body. The class
 * is open, so subclasses inherit these lookups for any getter they leave alone.
 */
package com.tencent.news.user.medal.api

import com.tencent.news.user.medal.api.MedalStyle.MedalStyleDefaults
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.portrait.api.size.PortraitSize

open class DefaultMedalStyle : MedalStyle {

    /**
     * Index 1 is used only for construction: the redirector receives the new instance and its
     * result is ignored. Because this runs in the superclass initializer, it fires before any
     * subclass init block.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(29126, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    @DimenRes
    override fun getNameSize(): Int {
        // Indices are fixed per getter, not by declaration order: name size is 6, description size
        // 3 and icon visibility 2. Every index from 1 to 14 is used once in this class, so a new
        // getter needs an index that is not already taken.
        val redirector = PatchRedirectCenter.getRedirector(29126, 6.toShort())
        if (redirector != null) {
            // The result is cast to the declared return type, so a null or non-Int result throws
            // here instead of falling back to the default.
            return redirector.redirect(6.toShort(), this) as Int
        }
        return MedalStyleDefaults.defaultNameSize(this)
    }

    @ColorRes
    override fun getNameColor(): Int {
        val redirector = PatchRedirectCenter.getRedirector(29126, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), this) as Int
        }
        return MedalStyleDefaults.defaultNameColor(this)
    }

    @DimenRes
    override fun getDescSize(): Int {
        val redirector = PatchRedirectCenter.getRedirector(29126, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Int
        }
        return MedalStyleDefaults.defaultDescSize(this)
    }

    override fun isIconVisible(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(29126, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }
        return MedalStyleDefaults.defaultIconVisible(this)
    }

    override fun getTagSizeScale(): IconTagSizeScale {
        val redirector = PatchRedirectCenter.getRedirector(29126, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this) as IconTagSizeScale
        }
        return MedalStyleDefaults.defaultTagSizeScale(this)
    }

    override fun isTagVisible(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(29126, 13.toShort())
        if (redirector != null) {
            return redirector.redirect(13.toShort(), this) as Boolean
        }
        return MedalStyleDefaults.defaultTagVisible(this)
    }

    override fun getMedalLimit(): Int {
        val redirector = PatchRedirectCenter.getRedirector(29126, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this) as Int
        }
        // Passing this rather than a fixed object lets the defaults, and their own redirect check,
        // see which style is asking.
        return MedalStyleDefaults.defaultMedalLimit(this)
    }

    override fun isShadowEnabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(29126, 14.toShort())
        if (redirector != null) {
            return redirector.redirect(14.toShort(), this) as Boolean
        }
        return MedalStyleDefaults.defaultShadowEnabled(this)
    }

    override fun isClickable(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(29126, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), this) as Boolean
        }
        return MedalStyleDefaults.defaultClickable(this)
    }

    override fun isBadgeVisible(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(29126, 12.toShort())
        if (redirector != null) {
            return redirector.redirect(12.toShort(), this) as Boolean
        }
        return MedalStyleDefaults.defaultBadgeVisible(this)
    }

    override fun getPortraitSize(): PortraitSize {
        val redirector = PatchRedirectCenter.getRedirector(29126, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as PortraitSize
        }
        return MedalStyleDefaults.defaultPortraitSize(this)
    }

    @DimenRes
    override fun getIconSize(): Int {
        val redirector = PatchRedirectCenter.getRedirector(29126, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Int
        }
        return MedalStyleDefaults.defaultIconSize(this)
    }

    override fun isBorderVisible(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(29126, 11.toShort())
        if (redirector != null) {
            return redirector.redirect(11.toShort(), this) as Boolean
        }
        return MedalStyleDefaults.defaultBorderVisible(this)
    }
}
