package com.tencent.news.ui.view

import android.graphics.Color
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.tencent.news.skin.SkinHelper

/**
 * Shows a text in a TextView cut to a number of lines, with a suffix ("...展开") after the cut; part
 * of the suffix can be made clickable. The full text stays available for expanding.
 */
class TextViewSuffixWrapper(private val textView: TextView) {
    private var sourceText: CharSequence = ""
    private var maxLines = Int.MAX_VALUE
    private var suffix: CharSequence = ""
    private var clickStart = -1
    private var clickEnd = -1
    private var clickColorRes = 0
    private var clickListener: ((View) -> Unit)? = null
    private var expandable = true
    private var expanded = false

    fun setSourceText(text: CharSequence?) {
        sourceText = text ?: ""
        applyState(expanded, false)
    }

    fun setMaxLines(lines: Int) {
        maxLines = if (lines <= 0) Int.MAX_VALUE else lines
        applyState(expanded, false)
    }

    fun setSuffix(text: CharSequence?) {
        suffix = text ?: ""
        applyState(expanded, false)
    }

    /** The suffix as it is shown after the cut text. */
    fun getDisplayText(): CharSequence? = suffix.takeIf { it.isNotEmpty() }

    /** Makes [start, end) of the suffix clickable, drawn in the given colour. */
    fun addClickSpan(start: Int, end: Int, colorRes: Int, onClick: (View) -> Unit) {
        clickStart = start
        clickEnd = end
        clickColorRes = colorRes
        clickListener = onClick
        applyState(expanded, false)
    }

    /** Whether a tap on the cut text expands it by itself; off when the caller expands it. */
    fun setExpandable(enabled: Boolean) {
        expandable = enabled
    }

    /** Lines of the whole text at the view's width (the view's own count before it is laid out). */
    fun getLineCount(): Int {
        val width = availableWidth()
        return if (width > 0) buildLayout(sourceText, width).lineCount else textView.lineCount
    }

    fun getExpandedText(): CharSequence = sourceText

    /**
     * Shows the whole text (expand) or the text cut to the line limit with the suffix; without
     * applyImmediately, and before the view has a width, it is done once the view is laid out.
     */
    fun applyState(expand: Boolean, applyImmediately: Boolean) {
        expanded = expand
        if (applyImmediately && availableWidth() > 0) {
            apply()
        } else {
            textView.post { apply() }
        }
    }

    private fun apply() {
        val width = availableWidth()
        if (expanded || width <= 0) {
            textView.text = sourceText
            return
        }
        val full = buildLayout(sourceText, width)
        if (full.lineCount <= maxLines) {
            textView.text = sourceText
            return
        }
        var end = full.getLineEnd(maxLines - 1)
        var cut = withSuffix(sourceText.subSequence(0, end))
        while (end > 0 && buildLayout(cut, width).lineCount > maxLines) {
            end--
            cut = withSuffix(sourceText.subSequence(0, end))
        }
        textView.text = cut
        if (clickListener != null) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        if (expandable) {
            textView.setOnClickListener {
                applyState(true, true)
            }
        }
    }

    private fun withSuffix(text: CharSequence): CharSequence {
        val builder = SpannableStringBuilder(trimEnd(text)).append(suffix)
        val listener = clickListener
        val base = builder.length - suffix.length
        if (listener != null && clickStart >= 0 && clickEnd > clickStart && clickEnd <= suffix.length) {
            val color = if (clickColorRes != 0) SkinHelper.getContextColor(textView.context, clickColorRes) else textView.currentTextColor
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    textView.highlightColor = Color.TRANSPARENT
                    listener(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, base + clickStart, base + clickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    private fun trimEnd(text: CharSequence): CharSequence {
        var end = text.length
        while (end > 0 && (text[end - 1] == '\n' || text[end - 1] == ' ')) end--
        return text.subSequence(0, end)
    }

    private fun availableWidth(): Int = textView.width - textView.paddingLeft - textView.paddingRight

    @Suppress("DEPRECATION")
    private fun buildLayout(text: CharSequence, width: Int): StaticLayout =
        if (Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, width)
                .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
                .setIncludePad(textView.includeFontPadding)
                .build()
        } else {
            StaticLayout(text, textView.paint, width, Layout.Alignment.ALIGN_NORMAL, textView.lineSpacingMultiplier, textView.lineSpacingExtra, textView.includeFontPadding)
        }
}
