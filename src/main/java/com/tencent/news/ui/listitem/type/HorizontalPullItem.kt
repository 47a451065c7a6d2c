/*
 * An interface on top of HorizontalPullLayout.CircleRefreshListener that adds a default width.
 * Implementers get 400 unless they override getDefaultWidth or a redirector from
 * PatchRedirectCenter returns another value.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.read24hours.view.HorizontalPullLayout

interface HorizontalPullItem : HorizontalPullLayout.CircleRefreshListener {
    fun getDefaultWidth():Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27303, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), this) as Int
        }
        return 400
    }
}
