/*
 * Forwards a TextView or LottieAnimationView to the registered FontSpanService after a
 * PatchRedirectCenter check under key 37446. A present redirector handles the call instead, and a
 * missing service means no change. Java callers see these helpers as FontSpanApplyKt.applyFont and
 * FontSpanApplyKt.applyLottie.
 */
@file:JvmName("FontSpanApplyKt")

package com.tencent.news.font.api.service

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.service.Services

@JvmName("applyFont")
fun TextView?.applySpanFont() {
    val redirector = PatchRedirectCenter.getRedirector(37446, 1.toShort())
    // A loaded hotfix patch takes over the call
    if (redirector != null) {
        redirector.redirect(1.toShort(), this)
        return
    }
    // A null TextView skips the lookup, since applyFont takes a non-null view.
    this?.let {
        Services.get(FontSpanService::class.java)?.applyFont(it)
    }
}

@JvmName("applyLottie")
fun LottieAnimationView?.applySpanLottie() {
    val redirector = PatchRedirectCenter.getRedirector(37446, 3.toShort())
    // A loaded hotfix patch takes over the call
    if (redirector != null) {
        redirector.redirect(3.toShort(), this)
        return
    }
    Services.get(FontSpanService::class.java)?.applyLottie(this)
}
