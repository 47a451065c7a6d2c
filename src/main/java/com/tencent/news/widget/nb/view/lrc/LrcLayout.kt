/*
 * Builds a StaticLayout for one lyric line at the given width, mapping gravity to alignment; any
 * gravity that matches none of the three cases is centered.
 */
package com.tencent.news.widget.nb.view.lrc

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.Gravity

import androidx.annotation.GravityInt

fun setupLayout(line: LrcLine, paint: TextPaint, width: Int, @GravityInt gravity: Int) {
    val alignment = when (gravity) {
        Gravity.CENTER -> Layout.Alignment.ALIGN_CENTER
        Gravity.START -> Layout.Alignment.ALIGN_NORMAL
        Gravity.END -> Layout.Alignment.ALIGN_OPPOSITE
        else -> Layout.Alignment.ALIGN_CENTER
    }
    line.setLayout(StaticLayout(line.getText(), paint, width, alignment, 1f, 0f, false))
    // Resets the cached offset so currentOffset recomputes it from the new sizes.
    line.setOffset(Float.MIN_VALUE)
}
