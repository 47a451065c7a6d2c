/*
 * Converts the integer indices read from XML attributes into size and style enums, and sets
 * drawable bounds for icons. Any index outside the known range falls back to M for size and SOLID
 * for style. A null drawable is ignored, and a null size falls back to the drawable's intrinsic
 * dimensions.
 */
package com.tencent.news.button.impl

import android.graphics.drawable.Drawable
import android.util.Pair
import com.tencent.news.button.api.ButtonSize
import com.tencent.news.button.api.ButtonStyle

internal object ButtonUtils {

    private fun sizeForIndex(index: Int): ButtonSize {
        // Example: index 2 gives L, and index 7 or -1 gives M.
        return when (index) {
            0 -> ButtonSize.S
            1 -> ButtonSize.M
            2 -> ButtonSize.L
            3 -> ButtonSize.XL
            4 -> ButtonSize.XXL
            else -> ButtonSize.M
        }
    }

    fun toButtonSize(index: Int): ButtonSize {
        return sizeForIndex(index)
    }

    private fun styleForIndex(index: Int): ButtonStyle {
        // Only 1 selects STROKE; 0 and every other value give SOLID.
        return when (index) {
            0 -> ButtonStyle.SOLID
            1 -> ButtonStyle.STROKE
            else -> ButtonStyle.SOLID
        }
    }

    fun toButtonStyle(index: Int): ButtonStyle {
        return styleForIndex(index)
    }

    private fun applyBounds(d: Drawable?, size: Pair<Int, Int>?) {
        // The null check lets callers pass the four compound-drawable slots without filtering out
        // the empty ones.
        d ?: return
        if (size != null) {
            d.setBounds(0, 0, size.first ?: 0, size.second ?: 0)
        } else {
            // Drawables without an intrinsic size report -1 here, which gives them an inverted,
            // empty bound.
            d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
        }
    }

    fun setIconBounds(d: Drawable?, size: Pair<Int, Int>?) {
        applyBounds(d, size)
    }
}
