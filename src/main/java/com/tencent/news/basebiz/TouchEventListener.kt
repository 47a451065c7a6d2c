package com.tencent.news.basebiz

import android.view.MotionEvent

/**
 * Receives touch events forwarded to it.
 */
interface TouchEventListener {
    fun dispatchTouchEvent(event: MotionEvent)
}
