/*
 * Draws spanned text in bold by setting fake-bold on the given paint.
 */
package com.tencent.news.ui.view.text

import android.text.TextPaint
import android.text.style.CharacterStyle

class BoldStyleSpan : CharacterStyle() {
    override fun updateDrawState(paint: TextPaint?) {
        paint?.isFakeBoldText = true
    }
}
