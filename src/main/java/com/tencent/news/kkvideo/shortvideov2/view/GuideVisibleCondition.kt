/*
 * Singleton condition function that answers false unless a redirector supplies another Boolean.
 */
package com.tencent.news.kkvideo.shortvideov2.view

/**
 * addGuideView 的默认条件, 返回 false
 */
internal object GuideVisibleCondition : Function0<Boolean> {
    init {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2892, 1.toShort()
        )
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun invoke(): Boolean {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2892, 2.toShort()
        )
        // The redirector's result is cast to a non-null Boolean, so a null or non-Boolean result
        // makes this call throw.
        return if (null != redirector) {
            redirector.redirect(2.toShort(), this) as Boolean
        } else {
            false
        }
    }

}
