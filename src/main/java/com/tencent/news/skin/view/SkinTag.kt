/*
 * Marks a view as forcing day or night mode. Both checks default to false, so an implementer that
 * overrides neither forces nothing, and isForceDayMode and isForceNightMode then report false.
 */
package com.tencent.news.skin.view

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * 描述：给 View 设置标签，标记该 View 是否强制日间/夜间模式
 */
interface SkinTag {

    /**
     * 是否强制日间模式
     */
    fun forceDayMode(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(37261, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), this) as Boolean
        }

        return false
    }

    /**
     * 是否强制夜间模式
     */
    fun forceNightMode(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(37261, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }

        return false
    }
}
