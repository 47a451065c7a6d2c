/*
 * Binds ButtonScene.VIDEO_LIST to a fresh VideoButtonCreator per create() call. It shares its
 * opType handling with VideoDetailButtonFactory2 and differs only in the reported scene. Under id
 * 11265, indexes 1 to 3 let a PatchRedirectCenter redirector take over construction, supply the
 * creator or supply the scene.
 */
package com.tencent.news.superbutton.factory

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

/**
 * 视频列表页按钮
 */
@SuperButtonFactory
class VideoListButtonFactory : SuperButtonFactoryContract {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11265, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun create(): SuperButtonCreator<ButtonData> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11265, 2.toShort())
        if (redirector != null) {
            // A redirected result is cast to SuperButtonCreator<ButtonData>; only the raw type is
            // checked.
            return redirector.redirect(2.toShort(), this) as SuperButtonCreator<ButtonData>
        }
        return VideoButtonCreator()
    }

    override val scene: ButtonScene
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11265, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as ButtonScene
            }
            return ButtonScene.VIDEO_LIST
        }
}
