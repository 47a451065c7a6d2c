/*
 * Supplies a component builder that creates a RoseLiveOverComponentImpl. Construction and build()
 * each ask PatchRedirectCenter for a redirector first; when one is returned, the call goes to it,
 * and build() returns the redirector's result instead of a new component.
 */
package com.tencent.ilive.components.roseliveovercomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.roseliveovercomponent.RoseLiveOverComponentImpl
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class RoseLiveOverComponentFactory : BaseComponentBuilder() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(14301, 1)
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun build(): Any {
        val redirector = PatchRedirectCenter.getRedirector(14301, 2)
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Any
        }
        return RoseLiveOverComponentImpl()
    }
}
