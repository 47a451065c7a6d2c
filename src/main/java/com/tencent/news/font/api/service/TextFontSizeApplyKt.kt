/*
 * Sends a non-null TextView to the registered TextFontSizeService after a redirector check at key
 * 37440, index 1, and ignores null views. Java callers see the helper as
 * TextFontSizeApplyKt.applyFont.
 */
@file:JvmName("TextFontSizeApplyKt")

package com.tencent.news.font.api.service

import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.service.Services

@JvmName("applyFont")
fun TextView?.applyFontSize() {
    val redirector = PatchRedirectCenter.getRedirector(37440, 1.toShort())
    // A loaded hotfix patch takes over the call
    if (redirector != null) {
        redirector.redirect(1.toShort(), this)
        return
    }
    this?.let {
        Services.get(TextFontSizeService::class.java)?.applyFont(it)
    }
}
