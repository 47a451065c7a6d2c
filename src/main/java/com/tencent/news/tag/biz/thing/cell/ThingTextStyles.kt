/*
 * Text view styling helpers that read pixel values from dimension resources. The title and
 * subtitle helpers set a text size and extra line spacing, and the shadow helper sets a shadow
 * layer.
 */
package com.tencent.news.tag.biz.thing.cell

import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

fun setTitleStyle(textView: TextView) {
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimenPx(ResourceIds.titleTextSize).toFloat())
    // A multiplier of 1.0 means the dimension is only added to the normal line height, with no
    // scaling.
    textView.setLineSpacing(DimenUtils.getDimenPx(ResourceIds.titleLineSpacing).toFloat(), 1.0f)
}

fun setSubtitleStyle(textView: TextView) {
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimenPx(ResourceIds.subtitleTextSize).toFloat())
    textView.setLineSpacing(DimenUtils.getDimenPx(ResourceIds.subtitleLineSpacing).toFloat(), 1.0f)
}

fun setShadowStyle(textView: TextView) {
    val radius = getDimenPixels(ResourceIds.shadowRadius)
    // The shadow is offset straight down by the same amount as its radius, in black at about 25%
    // alpha.
    textView.setShadowLayer(radius.toFloat(), 0f, radius.toFloat(), Color.parseColor("#40000000"))
}
