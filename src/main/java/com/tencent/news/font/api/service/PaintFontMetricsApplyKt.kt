/*
 * Routes a non-null Paint or TextView to the registered PaintFontMetricsService after a redirector
 * check under key 37444, with index 2 for the paint and 1 for the text. A missing service leaves
 * the receiver unchanged. The text helper is exported to Java as applyTextFont, the same name
 * FontRenderApplyKt uses in its own class.
 */
@file:JvmName("PaintFontMetricsApplyKt")

package com.tencent.news.font.api.service

import android.graphics.Paint
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.service.Services

fun Paint.applyMetricsPaint() {
    val redirector = PatchRedirectCenter.getRedirector(37444, 2.toShort())
    // A loaded hotfix patch takes over the call
    if (redirector != null) {
        redirector.redirect(2.toShort(), this)
        return
    }
    Services.get(PaintFontMetricsService::class.java)?.applyPaint(this)
}

@JvmName("applyTextFont")
fun TextView.applyMetricsTextFont() {
    val redirector = PatchRedirectCenter.getRedirector(37444, 1.toShort())
    // A loaded hotfix patch takes over the call
    if (redirector != null) {
        redirector.redirect(1.toShort(), this)
        return
    }
    Services.get(PaintFontMetricsService::class.java)?.applyFont(this)
}
