/*
 * Supplies VideoButtonCreator for ButtonScene.VIDEO_DETAIL, so these buttons resolve through the
 * same opType table as VideoListButtonFactory. create() builds a new creator on each call.
 * Construction, create() and the scene getter are each first offered to a PatchRedirectCenter
 * redirector under id 11264, indexes 1 to 3.
 */
package com.tencent.news.superbutton.factory

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

/**
 * 视频详情页按钮
 */
@SuperButtonFactory
class VideoDetailButtonFactory2 : SuperButtonFactoryContract {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11264, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun create(): SuperButtonCreator<ButtonData> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11264, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as SuperButtonCreator<ButtonData>
        }
        return VideoButtonCreator()
    }

    override val scene: ButtonScene
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11264, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as ButtonScene
            }
            // Scene is recomputed on every read; no backing field holds it.
            return ButtonScene.VIDEO_DETAIL
        }
}
