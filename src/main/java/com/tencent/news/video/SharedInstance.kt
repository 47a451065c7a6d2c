/*
 * A stateless singleton whose initializer only forwards to a PatchRedirectCenter redirector, if
 * one exists.
 */
package com.tencent.news.video

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

internal object SharedInstance {
    init {
        val redirector = PatchRedirectCenter.getRedirector(30530, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }
}
