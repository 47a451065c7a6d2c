/*
 * Builds styled price text for column pages. buildColumnPriceText picks a light or dark color set,
 * and each triple builder turns three optional strings into spans sized 12, 18 and 12 dp. The
 * three results are then joined with single spaces. createColoredSpan maps null to an empty span
 * and otherwise delegates to createSizedColoredSpan, which puts the size and color spans across
 * the whole string. JvmName exposes these top-level functions to Java as static methods of
 * ColumnTextSpans.
 */
@file:JvmName("ColumnTextSpans")

package com.tencent.news.tag.biz.column.helper

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.module.TagStyleIds

/*
 * 专栏文本构建工具
 */

/**
 * source 为 null 时返回空的 SpannableString
 */
fun createColoredSpan(source: String?, textSize: Int, @ColorInt textColor: Int): SpannableString {
    val redirector = PatchRedirectCenter.getRedirector(1445, 5.toShort())
    if (redirector != null) {
        return redirector.redirect(5.toShort(), source, textSize, textColor) as SpannableString
    }
    // A null source yields an empty span, so the triple builders still get three non-null parts
    // when a line is missing.
    return source?.let {
        createSizedColoredSpan(it, textSize, textColor)
    } ?: SpannableString("")
}

/**
 * textSize 单位为 dp，色值取给出的 [textColor]
 */
fun createSizedColoredSpan(source: String, textSize: Int, @ColorInt textColor: Int): SpannableString {
    val redirector = PatchRedirectCenter.getRedirector(1445, 6.toShort())
    return if (redirector != null) {
        redirector.redirect(6.toShort(), source, textSize, textColor) as SpannableString
    } else {
        SpannableString(source).also {
            // The true flag makes AbsoluteSizeSpan read textSize as dp. EXCLUSIVE_EXCLUSIVE keeps
            // text inserted at either edge from taking on the size or color.
            it.setSpan(AbsoluteSizeSpan(textSize, true), 0, source.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(ForegroundColorSpan(textColor), 0, source.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * 将三段文本（两侧 12dp，中间 18dp）以空格拼接
 */
fun buildColumnPriceText(
    line1Text: String? = null, line2Text: String? = null, line3Text: String? = null,
    isWithOriginPrice: Boolean? = true
): SpannableStringBuilder {
    val redirector = PatchRedirectCenter.getRedirector(1445, 1.toShort())
    if (redirector != null) {
        return redirector.redirect(1.toShort(), line1Text, line2Text, line3Text, isWithOriginPrice) as SpannableStringBuilder
    }
    // Only an explicit true picks the light colors; false and null both go to the dark set.
    // Example: ("From", "9.9", "per month") with true gives a 12dp secondary span, an 18dp primary
    // span and another 12dp secondary span.
    val textTriple = if (isWithOriginPrice == true) buildLightTriple(line1Text, line2Text, line3Text) else buildDarkTriple(line1Text, line2Text, line3Text)
    // Both spaces are appended whatever the inputs, so missing lines still leave separators. For
    // example, with line1Text null, the result starts with a space.
    return SpannableStringBuilder().append(textTriple.first).append(" ")
        .append(textTriple.second).append(" ").append(textTriple.third)
}

/**
 * Light 展示情形，使用通用资源中的色值
 */
@Suppress("UNCHECKED_CAST")
fun buildLightTriple(
    line1Text: String?, line2Text: String?, line3Text: String?
): Triple<SpannableString, SpannableString, SpannableString> {
    val redirector = PatchRedirectCenter.getRedirector(1445, 4.toShort())
    return if (redirector != null) {
        redirector.redirect(4.toShort(), line1Text, line2Text, line3Text) as Triple<SpannableString, SpannableString, SpannableString>
    } else {
        // Colors are resolved through SkinHelper from the shared AttrRes2 ids when this runs, so
        // the text takes the skin active at build time; an already built span keeps those colors.
        Triple(
            createColoredSpan(line1Text, 12, SkinHelper.getColorFromId(AttrRes2.secondaryText)),
            createColoredSpan(line2Text, 18, SkinHelper.getColorFromId(AttrRes2.primaryText)),
            createColoredSpan(line3Text, 12, SkinHelper.getColorFromId(AttrRes2.secondaryText))
        )
    }
}

/**
 * Dark 展示情形，使用 tag 模块中的色值
 */
@Suppress("UNCHECKED_CAST")
fun buildDarkTriple(
    line1Text: String?, line2Text: String?, line3Text: String?
): Triple<SpannableString, SpannableString, SpannableString> {
    val redirector = PatchRedirectCenter.getRedirector(1445, 3.toShort())
    return if (redirector != null) {
        redirector.redirect(3.toShort(), line1Text, line2Text, line3Text) as Triple<SpannableString, SpannableString, SpannableString>
    } else {
        // Same sizes and order as the light set, but the colors come from TagStyleIds instead of
        // AttrRes2.
        Triple(
            createColoredSpan(line1Text, 12, SkinHelper.getColorFromId(TagStyleIds.secondaryText)),
            createColoredSpan(line2Text, 18, SkinHelper.getColorFromId(TagStyleIds.primaryText)),
            createColoredSpan(line3Text, 12, SkinHelper.getColorFromId(TagStyleIds.secondaryText))
        )
    }
}
