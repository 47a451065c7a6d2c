/*
 * Factory function that, on each invoke, looks up the VideoPlayCallback behavior registered on the
 * card view's operator handler.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.kkvideo.shortvideov2.playlogic.VideoPlayCallback

/**
 * VideoReplacePlayHandler 中 modifier 的创建工厂
 */
internal class VideoReplaceModifier(private val cardView: CareVideoCardView) : Function0<VideoPlayCallback?> {
    init {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2890, 1.toShort()
        )
        if (null != redirector) {
            redirector.redirect(1.toShort(), this, cardView)
        }
    }

    override fun invoke(): VideoPlayCallback? {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2890, 2.toShort()
        )
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this) as VideoPlayCallback?
        }
        // Yields null when mOperatorHandler is null or when getBehavior returns null. The handler
        // is read at call time, so one set after construction is seen.
        return cardView.mOperatorHandler?.getBehavior(VideoPlayCallback::class.java)
    }

}
