/*
 * Passes a TextView to the registered TextFontWeightService unless key 37435, index 1, has a
 * hotfix redirector. A missing service means no change.
 */
@file:JvmName("TextFontApplyBoldKt")

package com.tencent.news.font.api.service

import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.service.Services

fun TextView.applyTextFont() {
    val redirector = PatchRedirectCenter.getRedirector(37435, 1.toShort())
    // A loaded hotfix patch takes over the call
    if (redirector != null) {
        redirector.redirect(1.toShort(), this)
        return
    }
    Services.get(TextFontWeightService::class.java)?.applyFont(this)
}
