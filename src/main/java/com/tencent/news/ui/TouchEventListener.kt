/*
 * Defines a callback that is handed a MotionEvent, which may be null, when a touch is dispatched.
 */
package com.tencent.news.ui

import android.view.MotionEvent

interface TouchEventListener {
    fun onDispatchTouchEvent(ev: MotionEvent?)
}
