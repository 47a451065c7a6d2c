package com.tencent.news.utils.view

import android.widget.TextView
import com.tencent.news.R

/**
 * Sets the text's line spacing to the plain default (no extra spacing, multiplier 1) and keeps
 * the spacing it had on the view, so that restoreLineSpacing can put it back. A second reset before
 * a restore keeps the first saved spacing. The change is applied at once; animate is taken from the
 * callers' form and no animated change is made.
 */
@Suppress("UNUSED_PARAMETER")
fun TextView?.resetLineSpacing(animate: Boolean = false) {
    if (this == null) return
    if (getTag(R.id.saved_line_spacing) == null) {
        setTag(R.id.saved_line_spacing, floatArrayOf(lineSpacingExtra, lineSpacingMultiplier))
    }
    setLineSpacing(0f, 1f)
}

/**
 * Puts back the line spacing that resetLineSpacing saved; without a saved spacing nothing changes.
 */
fun TextView?.restoreLineSpacing() {
    if (this == null) return
    val saved = getTag(R.id.saved_line_spacing) as? FloatArray ?: return
    setTag(R.id.saved_line_spacing, null)
    setLineSpacing(saved[0], saved[1])
}
