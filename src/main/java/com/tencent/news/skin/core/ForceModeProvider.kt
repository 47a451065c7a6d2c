/*
 * Lets a host declare whether day or night mode is forced. shouldForceDayMode returns false unless
 * a redirector answers, while shouldForceNightMode has no default and must be implemented.
 */
package com.tencent.news.skin.core

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * 描述：可通过该接口告知是否强制日间/夜间模式
 */
interface ForceModeProvider {

    /**
     * 是否强制使用日间模式
     * @return false 为默认，不强制
     */
    fun shouldForceDayMode(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(37200, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), this) as Boolean
        }
        return false
    }

    /**
     * 是否强制使用夜间模式
     */
    fun shouldForceNightMode(): Boolean
}
