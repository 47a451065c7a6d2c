package com.tencent.news.extension

import android.os.SystemClock
import android.view.View

/**
 * Wraps this listener so that a click within [intervalMs] of the last one that passed is dropped
 * (a double tap runs it once). Measured on the monotonic elapsedRealtime clock.
 */
fun View.OnClickListener.debounceClick(intervalMs: Long): View.OnClickListener {
    val origin = this
    var lastClickTime = 0L
    return View.OnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime > intervalMs) {
            lastClickTime = now
            origin.onClick(view)
        }
    }
}
