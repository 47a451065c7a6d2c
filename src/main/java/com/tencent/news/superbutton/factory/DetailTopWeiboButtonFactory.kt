/*
 * Pairs ButtonScene.DETAIL_TOP_WEIBO with WeiboButtonCreator, so this scene only produces buttons
 * for the opType that creator handles. Under id 5055, indexes 1 to 3 let a PatchRedirectCenter
 * redirector take over construction, create() and the scene getter.
 */
package com.tencent.news.superbutton.factory

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

/**
 * 微博详情页顶部按钮工厂
 */
@SuperButtonFactory
class DetailTopWeiboButtonFactory : SuperButtonFactoryContract {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5055, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun create(): SuperButtonCreator<ButtonData> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5055, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as SuperButtonCreator<ButtonData>
        }
        // No caching: two calls give two independent creators.
        return WeiboButtonCreator()
    }

    override val scene: ButtonScene
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5055, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as ButtonScene
            }
            return ButtonScene.DETAIL_TOP_WEIBO
        }
}
