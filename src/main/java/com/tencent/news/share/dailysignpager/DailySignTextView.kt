/*
 * Vertical label for the daily sign card, with skin-coloured 20sp text at 0.9 line spacing. Its
 * width is one em, and setEachLineOneText adds explicit breaks so each character sits on its own
 * line. Skin and text-size changes go through SkinNotifier.
 */
package com.tencent.news.share.dailysignpager

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.tencent.news.extension.getColorById
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.text.FontTextView

class DailySignTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FontTextView(context, attrs, defStyleAttr) {
    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        setTextColor(getColorById(AttrRes2.attrGroup4Sub18))
        includeFontPadding = false
        setLineSpacing(0f, 0.9f)
        setEms(1)
        applyFont()
    }

    /** Puts every character of [text] on its own line. */
    public fun setEachLineOneText(text: String?) {
        // A null text clears the view instead of keeping its old text.
        if (text == null) {
            setText("")
            return
        }
        val sb = StringBuilder()
        for ((i, char) in text.withIndex()) {
            // The last character gets no newline, so "abc" becomes "a\nb\nc" with no trailing
            // empty line.
            if (i != text.length - 1) {
                sb.append(char.toString() + "\n")
            } else {
                sb.append(char)
            }
        }
        setText(sb)
    }

    override fun applySkin() {
        SkinNotifier.addListener(this)
    }

    override fun applyTextSize() {
        SkinNotifier.notifyListener(this)
    }
}
