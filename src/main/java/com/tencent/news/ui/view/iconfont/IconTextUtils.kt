/*
 * Wraps text, usually from string resources, in spans for icon-font drawing. Strings first pass
 * through IconFontManager.resolveText. buildIconSpan then covers the result with a span made by
 * the PaintFontService that Services returns. The resource and builder helpers only feed into this
 * path. withAbsoluteSize separately gives any text a fixed pixel size.
 */
@file:JvmName("IconTextUtils")

package com.tencent.news.ui.view.iconfont

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

import androidx.annotation.StringRes

import com.tencent.news.extension.getStringById
import com.tencent.news.font.api.service.FontService
import com.tencent.news.font.api.service.PaintFontService
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.text.StringUtil

/**
 * 字符串资源转iconfont格式的富文本
 */
fun resToIconText(@StringRes resId: Int): CharSequence {
    return toIconText(getStringById(resId))
}

fun toIconText(origin: String): CharSequence {
    return buildIconSpan(IconFontManager.resolveText(origin))
}

/**
 * Returns the same builder it was given, so appends can be chained.
 */
fun appendIconRes(builder: SpannableStringBuilder, @StringRes resId: Int): SpannableStringBuilder {
    return builder.append(resToIconText(resId))
}

fun buildIconSpan(origin: String?): SpannableString {
    val iconText = SpannableString(origin)
    val paintFontService: FontService? = Services.get(PaintFontService::class.java)
    // The span runs over the whole text and is exclusive at both ends, so characters later
    // inserted at either edge do not get the icon font.
    iconText.setSpan(paintFontService?.createSpan(), 0, StringUtil.safeLength(origin), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return iconText
}

fun CharSequence?.withAbsoluteSize(textSize: Int): CharSequence? {
    if (this == null) return null
    // Copying into a new SpannableString keeps spans already on the input, and the size span is
    // added over all of them.
    val spannableString = SpannableString(this)
    spannableString.setSpan(AbsoluteSizeSpan(textSize), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}
