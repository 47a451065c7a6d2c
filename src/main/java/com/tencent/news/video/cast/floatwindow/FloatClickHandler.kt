/*
 * Receives the clicked view's context when the cast float window is tapped.
 */
package com.tencent.news.video.cast.floatwindow

import android.content.Context

fun interface FloatClickHandler {
    fun onFloatClick(context: Context)
}
