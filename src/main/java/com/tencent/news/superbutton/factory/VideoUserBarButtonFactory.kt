/*
 * Pairs ButtonScene.VIDEO_USER_BAR with VideoAnimButtonCreator, so in this scene only opType 5
 * produces a button and every other style yields null. create() makes a new creator on each call.
 * Construction, create() and the scene getter first defer to a PatchRedirectCenter redirector
 * under id 11268.
 */
package com.tencent.news.superbutton.factory

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

/**
 * 视频用户栏分享按钮
 */
@SuperButtonFactory
class VideoUserBarButtonFactory : SuperButtonFactoryContract {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11268, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun create(): SuperButtonCreator<ButtonData> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11268, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as SuperButtonCreator<ButtonData>
        }
        return VideoAnimButtonCreator()
    }

    override val scene: ButtonScene
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11268, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as ButtonScene
            }
            return ButtonScene.VIDEO_USER_BAR
        }

}
