/*
 * Ties ButtonScene.WEIBO_LIST to a creator of type WeiboSuperButtonFactory, built anew on each
 * create() call and returned as a SuperButtonCreator<ButtonData>. Construction, create() and the
 * scene getter each check PatchRedirectCenter under id 5058 with indexes 1 to 3, and a present
 * redirector's result is used instead of the default.
 */
package com.tencent.news.superbutton.factory

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

/**
 * 微博列表按钮
 */
@SuperButtonFactory
class WeiboListButtonFactory : SuperButtonFactoryContract {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5058, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun create(): SuperButtonCreator<ButtonData> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5058, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as SuperButtonCreator<ButtonData>
        }
        return WeiboSuperButtonFactory()
    }

    override val scene: ButtonScene
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5058, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as ButtonScene
            }
            return ButtonScene.WEIBO_LIST
        }
}
