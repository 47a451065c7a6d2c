/*
 * Open base SkinTag whose flags come from the interface defaults unless a subclass or redirector
 * overrides them. Equality is based on those two flags.
 */
package com.tencent.news.skin.view

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * 描述：皮肤标签实现类，用于标记强制日间/夜间模式
 */
open class SkinTagImpl : SkinTag {

    init {
        val redirector = PatchRedirectCenter.getRedirector(37260, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun equals(other: Any?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(37260, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, other) as Boolean
        }

        // Equality compares only the two flags, so any SkinTag with matching answers is equal. For
        // example, two plain SkinTagImpl instances, both false and false, compare equal.
        if (other !is SkinTag) return false
        return other.forceDayMode() == forceDayMode() && other.forceNightMode() == forceNightMode()
    }

    override fun forceDayMode(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(37260, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Boolean
        }

        // super resolves to the SkinTag default, which is false when no redirector answers.
        return super.forceDayMode()
    }

    override fun forceNightMode(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(37260, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Boolean
        }

        return super.forceNightMode()
    }
}
