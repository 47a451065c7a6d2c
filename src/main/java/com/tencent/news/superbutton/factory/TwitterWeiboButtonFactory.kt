/*
 * Marked with @SuperButtonFactory, this factory reports ButtonScene.TWITTER_WEIBO_LIST as its
 * scene and hands out an ActionButtonCreator from create(). Both members defer to a redirector
 * when one exists.
 */
package com.tencent.news.superbutton.factory

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

@SuperButtonFactory
class TwitterWeiboButtonFactory : SuperButtonFactoryContract {

    init {
        val redirector = PatchRedirectCenter.getRedirector(5057, 1)
        redirector?.redirect(1, this)
    }

    override val scene: ButtonScene get() {
        val redirector = PatchRedirectCenter.getRedirector(5057, 3)
        if (redirector != null) {
            return redirector.redirect(3, this) as ButtonScene
        }
        return ButtonScene.TWITTER_WEIBO_LIST
    }

    override fun create(): SuperButtonCreator<ButtonData> {
        val redirector = PatchRedirectCenter.getRedirector(5057, 2)
        if (redirector != null) {
            return redirector.redirect(2, this) as SuperButtonCreator<ButtonData>
        }
        // A new creator is built on every call; none is cached here.
        return ActionButtonCreator()
    }
}
