/*
 * A @SuperButtonFactory class whose scene is ButtonScene.COMMON and whose create() returns a fresh
 * CommonButtonCreator on each call. Construction, create() and the scene getter are each first
 * offered to PatchRedirectCenter under id 15048, indexes 1 to 3, and a present redirector's result
 * replaces the default.
 */
package com.tencent.news.superbutton.factory

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

@SuperButtonFactory
class CommonButtonFactory : SuperButtonFactoryContract {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15048, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun create(): SuperButtonCreator<ButtonData> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15048, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as SuperButtonCreator<ButtonData>
        }
        return CommonButtonCreator()
    }

    override val scene: ButtonScene
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15048, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as ButtonScene
            }
            // Scene is read through a getter, so the redirect check runs on every access.
            return ButtonScene.COMMON
        }
}
