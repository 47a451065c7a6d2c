/*
 * Puts text into TextViews and measures it. HTML links are parsed with HtmlCompat. Each URLSpan is
 * swapped for a ClickableSpan over the same range that calls the caller's handler, and the text is
 * set with LinkMovementMethod so taps reach those spans. Other helpers hide a view on blank text,
 * measure one line's width, count wrapped lines, and build a Layout that copies the TextView's own
 * spacing, break and direction settings where the API level allows.
 */
@file:JvmName("TextViewHelperKt")

package com.tencent.news.extension

import android.graphics.Paint
import android.graphics.text.LineBreakConfig
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

fun replaceUrlSpan(
    builder: SpannableStringBuilder,
    span: URLSpan,
    action: (view: View, span: URLSpan) -> Unit,
) {
    // Range and flags are read before the new span is set, so the replacement covers exactly the
    // link text. The old URLSpan is still handed to the action so it can read the URL.
    val start = builder.getSpanStart(span)
    val end = builder.getSpanEnd(span)
    val flags = builder.getSpanFlags(span)
    builder.setSpan(
        object : ClickableSpan() {
            override fun onClick(view: View) {
                action(view, span)
            }
        },
        start,
        end,
        flags,
    )
    // With the URLSpan gone, only the custom span remains, so a tap runs action instead of the
    // URLSpan's own handling.
    builder.removeSpan(span)
}

fun setHtmlLinks(
    textView: TextView,
    html: String,
    action: (view: View, span: URLSpan) -> Unit,
) {
    val sequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    setTextWithLinks(
        textView,
        SpannableStringBuilder(sequence).apply {
            // The builder copies the parsed spans, so the spans found over the original length are
            // replaced in this builder.
            getSpans(0, sequence.length, URLSpan::class.java)
                .forEach { span ->
                    replaceUrlSpan(this, span, action)
                }
        },
    )
}

fun setTextOrHide(
    textView: TextView,
    text: CharSequence?,
) {
    // Whitespace-only text such as "  " also hides the view. GONE frees its layout space, and the
    // old text stays set while the view is hidden.
    if (text.isNullOrBlank()) {
        textView.visibility = View.GONE
    } else {
        textView.text = text
        textView.visibility = View.VISIBLE
    }
}

/**
 * The receiver form of [setTextOrHide] (blank text hides the view as GONE).
 */
@JvmName("setTextOrHideOn")
fun TextView.setTextOrHide(text: CharSequence?) = setTextOrHide(this, text)

fun setTextWithLinks(
    textView: TextView,
    builder: SpannableStringBuilder?,
) {
    // A null builder clears the text to empty. The movement method is set either way, so link
    // spans respond to taps.
    textView.text = builder ?: ""
    textView.movementMethod = LinkMovementMethod.getInstance()
}

fun measureTextWidth(
    text: String?,
    textSize: Float,
): Float {
    // Null or empty text returns 0 without allocating a Paint.
    if (text.isNullOrEmpty()) {
        return 0.0f
    }
    // A fresh Paint with only textSize set uses the default typeface, so the width can differ from
    // a TextView that uses a custom font.
    val paint = Paint()
    paint.textSize = textSize
    return paint.measureText(text)
}

fun measureLineCount(
    text: CharSequence,
    paint: TextPaint,
    width: Int,
): Int {
    // Uses spacing multiplier 1, no extra spacing and font padding included. A narrower width
    // gives a higher count, and width must not be negative.
    return StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true).lineCount
}


/**
 * Sets the text size in pixels.
 */
fun TextView.setTextSizePx(px: Number) = setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, px.toFloat())

/**
 * The default width is the measured width minus horizontal padding. It is meaningful only after
 * the view has been measured; before that it is zero minus padding.
 */
fun TextView.buildLayout(
    text: CharSequence,
    align: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    width: Int = measuredWidth - paddingLeft - paddingRight,
): Layout {
    // API 23+ uses the builder so more TextView settings carry over; older versions take only
    // alignment, spacing and padding.
    return if (Build.VERSION.SDK_INT >= 23) {
        val builder = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(align)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphenationFrequency)
            .setMaxLines(if (maxLines > 0) maxLines else Int.MAX_VALUE)
        // Each later setting is gated by the API level at which both the TextView getter and the
        // builder setter exist.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setJustificationMode(justificationMode)
        }
        if (Build.VERSION.SDK_INT >= 28) {
            builder.setUseLineSpacingFromFallbacks(isFallbackLineSpacing)
        }
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setTextDirection(textDirectionHeuristic)
        }
        if (Build.VERSION.SDK_INT >= 33) {
            builder.setLineBreakConfig(
                LineBreakConfig.Builder()
                    .setLineBreakStyle(lineBreakStyle)
                    .setLineBreakWordStyle(lineBreakWordStyle)
                    .build(),
            )
        }
        builder.build()
    } else {
        // This constructor takes the multiplier before the extra spacing, the reverse of
        // setLineSpacing above.
        @Suppress("DEPRECATION")
        StaticLayout(
            text,
            paint,
            width,
            align,
            lineSpacingMultiplier,
            lineSpacingExtra,
            includeFontPadding,
        )
    }
}

/**
 * The text helpers above under the name callers use as TextViewHelper.xxx.
 */
object TextViewHelper {
    /**
     * setHtmlLinks, replaceUrlSpan and buildLayout are not forwarded here.
     */
    @JvmStatic
    fun setTextOrHide(textView: TextView, text: CharSequence?) = com.tencent.news.extension.setTextOrHide(textView, text)

    @JvmStatic
    fun setTextWithLinks(textView: TextView, builder: SpannableStringBuilder?) =
        com.tencent.news.extension.setTextWithLinks(textView, builder)

    @JvmStatic
    fun measureTextWidth(text: String?, textSize: Float): Float = com.tencent.news.extension.measureTextWidth(text, textSize)

    @JvmStatic
    fun measureLineCount(text: CharSequence, paint: TextPaint, width: Int): Int =
        com.tencent.news.extension.measureLineCount(text, paint, width)
}
