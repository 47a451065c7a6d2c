/*
 * Callbacks for activity key, touch, back, focus and quit events that a host can forward to a
 * page. ListenerGroup treats a true return from any boolean method as handled and stops asking
 * other listeners.
 */
package com.tencent.news.base

import android.view.KeyEvent
import android.view.MotionEvent

interface ActivityEventListener {

    fun consumeActivityBackPressed(): Boolean

    fun dispatchTouchEvent(event: MotionEvent?): Boolean

    fun onTouchEvent(event: MotionEvent?): Boolean

    fun dispatchKeyEvent(event: KeyEvent?): Boolean

    fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean

    fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean

    fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent?): Boolean

    /**
     * Notifies host has quit, you can cancel tasks and do stuff at this moment.
     *
     */
    fun onQuit() {}

    /**
     * Has no return value, so ListenerGroup sends it to every listener.
     */
    fun onWindowFocusChanged(hasFocus: Boolean)

}
