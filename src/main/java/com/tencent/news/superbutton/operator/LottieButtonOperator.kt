/*
 * Adds lottie hooks to a ButtonContext. setLottieView and stopAnimation have default bodies that
 * only forward to a redirector when one exists and otherwise do nothing. getListItem must be
 * implemented.
 */
package com.tencent.news.superbutton.operator

import com.airbnb.lottie.LottieAnimationView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.superbutton.context.ButtonContext
import com.tencent.news.ui.listitem.ListItemHost

/**
 * 具有显示 lottie 动画能力的操作器
 */
interface LottieButtonOperator : ButtonContext {
    fun setLottieView(lottieAnimationView: LottieAnimationView?) {
        val redirector = PatchRedirectCenter.getRedirector(15067, 1)
        redirector?.redirect(1, this, lottieAnimationView)
    }

    fun getListItem(): ListItemHost?

    fun stopAnimation() {
        val redirector = PatchRedirectCenter.getRedirector(15067, 2)
        redirector?.redirect(2, this)
    }
}
