/*
 * Runnable that, when run, tells the card view's event dispatcher that the card has been drawn;
 * both constructor arguments are kept as public properties.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.view.View

/**
 * 通知卡片的 eventDispatcher 卡片已绘制
 */
class CardDrawRunnable(val view: View, val cardView: CareVideoCardView) : Runnable {
    init {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2905, 1.toShort()
        )
        if (null != redirector) {
            redirector.redirect(1.toShort(), this, view, cardView)
        }
    }

    override fun run() {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2905, 2.toShort()
        )
        // When a redirector exists for this index, it handles run and the dispatcher is not
        // called.
        if (null != redirector) {
            redirector.redirect(2.toShort(), this)
            return
        }
        cardView.getEventDispatcher().onCardDraw()
    }

}
