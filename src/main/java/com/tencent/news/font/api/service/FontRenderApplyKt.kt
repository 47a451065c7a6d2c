/*
 * Extension helpers that hand a Paint, TextView or LottieAnimationView to the registered
 * FontRenderService. Each first asks PatchRedirectCenter for a redirector under key 37442 and its
 * own index (2 paint, 1 text, 3 lottie), and returns after redirecting. When Services.get finds no
 * implementation, the ?. call makes each helper do nothing.
 */
@file:JvmName("FontRenderApplyKt")

package com.tencent.news.font.api.service

import android.graphics.Paint
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.service.Services

@JvmName("applyPaint")
fun Paint?.applyRenderPaint() {
    val redirector = PatchRedirectCenter.getRedirector(37442, 2.toShort())
    // A loaded hotfix patch takes over the call
    if (redirector != null) {
        redirector.redirect(2.toShort(), this)
        return
    }
    // A null paint is passed on as it is, since FontService.applyPaint takes a Paint?.
    Services.get(FontRenderService::class.java)?.applyPaint(this)
}

@JvmName("applyTextFont")
fun TextView?.applyRenderTextFont() {
    val redirector = PatchRedirectCenter.getRedirector(37442, 1.toShort())
    // A loaded hotfix patch takes over the call
    if (redirector != null) {
        redirector.redirect(1.toShort(), this)
        return
    }
    // applyFont needs a non-null TextView, so a null receiver stops here.
    this?.let {
        Services.get(FontRenderService::class.java)?.applyFont(it)
    }
}

@JvmName("applyLottie")
fun LottieAnimationView?.applyRenderLottie() {
    val redirector = PatchRedirectCenter.getRedirector(37442, 3.toShort())
    // A loaded hotfix patch takes over the call
    if (redirector != null) {
        redirector.redirect(3.toShort(), this)
        return
    }
    Services.get(FontRenderService::class.java)?.applyLottie(this)
}
