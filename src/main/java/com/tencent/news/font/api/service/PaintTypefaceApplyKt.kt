@file:JvmName("PaintTypefaceApplyKt")

package com.tencent.news.font.api.service

import android.graphics.Paint
import com.tencent.news.qnrouter.service.Services

/**
 * Sets the icon font (the PaintFontService's typeface) on the paint, for drawing icon glyphs.
 */
fun Paint.applyIconFont() {
    Services.get(PaintFontService::class.java)?.applyPaint(this)
}

/**
 * Sets the app's text font (the TextFontService's typeface) on the paint, for drawing label text.
 */
fun Paint.applyFontTypeface() {
    Services.get(TextFontService::class.java)?.applyPaint(this)
}
