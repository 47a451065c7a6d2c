/*
 * Renders text without the extra space a font reserves above and below its glyphs. The constructor
 * turns off includeFontPadding. When the lazily read remote switch is on, setText wraps the text
 * in a span that pulls each line's font metrics toward the measured glyph bounds. When the switch
 * is off, setText resets line spacing and sets the text unchanged.
 */
package com.tencent.news.module.webdetails.contenttab.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.text.FontTextView
import com.tencent.news.config.rdelivery.RDConfig

public class ExcludeFontPaddingTextView : FontTextView {
    public constructor(context: Context) : this(context, null, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8129, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, context)
        }
    }

    public constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8129, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, context, attr)
        }
    }

    public constructor(
        context: Context,
        attr: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attr, defStyleAttr) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8129, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attr, defStyleAttr)
            // Returning here leaves includeFontPadding at its inherited value whenever a
            // redirector handles construction.
            return
        }
        includeFontPadding = false
    }

    private fun getCustomText(text: CharSequence?): SpannableStringBuilder? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8129, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, text) as SpannableStringBuilder?
        }
        // Null text yields null; otherwise the bounds of the whole string are measured once here,
        // with the paint as it is now, and the span keeps that rect.
        return text?.let({ content ->
            val rect: Rect = Rect()
            paint.getTextBounds(content.toString(), 0, content.length, rect)
            // The span covers 0 to content.length, so Android calls its chooseHeight for every
            // line of the text, letting it edit that line's FontMetricsInt in place.
            SpannableStringBuilder(content).also({ builder ->
                // Shrinks the line box to the glyph bounds so the font padding is not shown
                builder.setSpan(object : LineHeightSpan {
                    init {
                        val spanRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8224, 1.toShort())
                        if (spanRedirector != null) {
                            spanRedirector.redirect(1.toShort(), this, this@ExcludeFontPaddingTextView, rect)
                        }
                    }

                    override fun chooseHeight(
                        sequence: CharSequence,
                        start: Int,
                        end: Int,
                        spanstartv: Int,
                        v: Int,
                        fmi: Paint.FontMetricsInt
                    ) {
                        val spanRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8224, 2.toShort())
                        if (spanRedirector != null) {
                            spanRedirector.redirect(2.toShort(), this, sequence, start, end, spanstartv, v, fmi)
                            return
                        }
                        // Example: ascent −40, descent 10, textSize 36, rect top −30 and bottom 2
                        // give lineHeight 50, textHeight max(36, 32) = 36, ascentDist 10 and
                        // descentDist 8; half the excess, 7, is below 8, so both ends move in by
                        // 7, to −33 and 3.
                        var lineHeight: Int = fmi.descent - fmi.ascent
                        var textHeight: Int = textSize.toInt()
                        textHeight = Math.max(textHeight, rect.height())
                        var ascentDist: Int = Math.abs(fmi.ascent - rect.top)
                        var descentDist: Int = fmi.descent - rect.bottom
                        var nearDist: Int = Math.min(ascentDist, descentDist)
                        // The half-excess is rounded toward zero; trimming evenly is used only
                        // while it stays inside the nearer gap between font edge and glyph.
                        if ((lineHeight - textHeight) / 2 < nearDist) {
                            fmi.ascent = fmi.ascent + (lineHeight - textHeight) / 2
                            fmi.descent = fmi.descent - (lineHeight - textHeight) / 2
                        } else if (ascentDist < descentDist) {
                            fmi.ascent = rect.top
                            fmi.descent = rect.top + textHeight
                        } else {
                            fmi.descent = rect.bottom
                            fmi.ascent = rect.bottom - textHeight
                        }
                    }
                }, 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
        })
    }

    public override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8129, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, text, type)
            return
        }
        if (isExcludeFontPaddingEnabled()) {
            super.setText(getCustomText(text), type)
        } else {
            // Resets extra line spacing to none and the multiplier to 1 before the plain text is
            // set.
            setLineSpacing(0f, 1f)
            super.setText(text, type)
        }
    }

    public override fun applySkin() {
        // Unlike the other members, these two skip the redirector and pass this view straight to
        // SkinNotifier.
        SkinNotifier.addListener(this)
    }

    public override fun applyTextSize() {
        SkinNotifier.notifyListener(this)
    }
}

/**
 * Read once on first use and cached by lazy, so a later change to the remote switch is not seen
 * for the life of the process; true is passed as getSwitch's second argument.
 */
val enableExcludeFontPadding by lazy {
    RDConfig.getSwitch("enable_exclude_font_padding", true)
}
fun isExcludeFontPaddingEnabled() = enableExcludeFontPadding
