package com.tencent.news.qndetail.pager

import android.view.View

/**
 * [dp] density-independent pixels in pixels on the screen that [view] is shown on, rounded to the
 * nearest pixel.
 */
fun dpToPx(view: View, dp: Int): Int = (dp * view.resources.displayMetrics.density + 0.5f).toInt()
