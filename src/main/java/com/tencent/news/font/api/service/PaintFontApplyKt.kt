/*
 * Routes a Paint or TextView to the registered PaintFontService after a PatchRedirectCenter check
 * under key 37438, with index 2 for the paint and 1 for the text. applyPaint forwards even a null
 * Paint. applyPaintTextFont needs a non-null TextView. With no registered service, both do
 * nothing.
 */
@file:JvmName("PaintFontApplyKt")

package com.tencent.news.font.api.service

import android.graphics.Paint
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.service.Services

fun Paint?.applyPaint() {
    val redirector = PatchRedirectCenter.getRedirector(37438, 2.toShort())
    // A loaded hotfix patch takes over the call
    if (redirector != null) {
        redirector.redirect(2.toShort(), this)
        return
    }
    Services.get(PaintFontService::class.java)?.applyPaint(this)
}

fun TextView.applyPaintTextFont() {
    val redirector = PatchRedirectCenter.getRedirector(37438, 1.toShort())
    // A loaded hotfix patch takes over the call
    if (redirector != null) {
        redirector.redirect(1.toShort(), this)
        return
    }
    Services.get(PaintFontService::class.java)?.applyFont(this)
}
