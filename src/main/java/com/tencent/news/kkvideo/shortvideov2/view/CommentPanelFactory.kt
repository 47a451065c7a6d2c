/*
 * Zero-argument factory that builds a CareVideoCommentPanel from the stored context and the card
 * view's transition. The panel is created only when invoke runs, and a new one is made on every
 * call.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import com.tencent.news.kkvideo.shortvideov2.controller.CareVideoCommentPanel

/**
 * Description: 评论面板构建工厂类
 */
internal class CommentPanelFactory(private val context: Context, private val cardView: CareVideoCardView) : Function0<CareVideoCommentPanel> {
    init {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2894, 1.toShort()
        )
        if (null != redirector) {
            redirector.redirect(1.toShort(), this, context, cardView)
        }
    }

    override fun invoke(): CareVideoCommentPanel {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2894, 2.toShort()
        )
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this) as CareVideoCommentPanel
        }
        // cardView.transition is read at invoke time, not at construction, so the panel gets
        // whatever transition the card holds then.
        return CareVideoCommentPanel(context, cardView.transition)
    }

}
