/*
 * Gives a possibly null TextView to the registered TextFontService. A null view or a missing
 * service does nothing, and a redirector at key 37433, index 1, takes precedence.
 */
@file:JvmName("TextFontApplyKt")

package com.tencent.news.font.api.service

import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.service.Services

fun TextView?.applyFont() {
    val redirector = PatchRedirectCenter.getRedirector(37433, 1.toShort())
    // A loaded hotfix patch takes over the call
    if (redirector != null) {
        redirector.redirect(1.toShort(), this)
        return
    }
    this?.let {
        Services.get(TextFontService::class.java)?.applyFont(it)
    }
}
