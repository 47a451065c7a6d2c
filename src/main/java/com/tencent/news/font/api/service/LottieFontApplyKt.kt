/*
 * Hands a non-null LottieAnimationView to the registered LottieFontService, or to a hotfix
 * redirector at key 37431, index 1, when one exists. With neither present, nothing happens.
 */
@file:JvmName("LottieFontApplyKt")

package com.tencent.news.font.api.service

import com.airbnb.lottie.LottieAnimationView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.service.Services

fun LottieAnimationView.applyLottie() {
    val redirector = PatchRedirectCenter.getRedirector(37431, 1.toShort())
    // A loaded hotfix patch takes over the call
    if (redirector != null) {
        redirector.redirect(1.toShort(), this)
        return
    }
    Services.get(LottieFontService::class.java)?.applyLottie(this)
}
