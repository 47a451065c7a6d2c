/*
 * Helpers that build text with one coloured, clickable segment made with ColoredClickableSpan.
 */
package com.tencent.news.ui.view

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * For example, buildSpanned("Read ", "more", c, l) gives "Read more", with the span covering only
 * "more" (indices 5 to 9).
 */
fun buildSpanned(text: String, spanText: CharSequence, color: Int, listener: ColoredClickableSpan.OnSpanClickListener?): SpannableStringBuilder {
    return SpannableStringBuilder(text).appendSpanned(spanText, color, listener)
}

fun SpannableStringBuilder.appendSpanned(text: CharSequence, color: Int, listener: ColoredClickableSpan.OnSpanClickListener?): SpannableStringBuilder {
    return append(createSpannedText(text, color, listener))
}

/**
 * The span receives the segment's text as a string, plus the colour and listener.
 * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the clickable range.
 */
fun createSpannedText(text: CharSequence, color: Int, listener: ColoredClickableSpan.OnSpanClickListener?): CharSequence {
    return SpannableStringBuilder().append(
        text,
        ColoredClickableSpan(color, text.toString(), listener),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}
