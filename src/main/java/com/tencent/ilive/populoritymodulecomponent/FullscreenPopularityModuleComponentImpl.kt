/*
 * Full-screen popularity component. Its only own behavior is choosing the layout that the base
 * class inflates into its ViewStub during onCreate: the first text id, unless a redirector returns
 * another id.
 */
package com.tencent.ilive.populoritymodulecomponent

import com.tencent.ilive.populoritymodulecomponent_interface.FullscreenPopularityModuleComponent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class FullscreenPopularityModuleComponentImpl : BasePopularityModuleComponentImpl(), FullscreenPopularityModuleComponent {

    init {
        val redirector = PatchRedirectCenter.getRedirector(33900, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getLayoutResId(): Int {
        val redirector = PatchRedirectCenter.getRedirector(33900, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return PopularityModuleIds.firstTextId
    }


}
