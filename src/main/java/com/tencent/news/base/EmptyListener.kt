/*
 * Implements ActivityEventListener with no behaviour. Every boolean method returns false, so
 * nothing is consumed and each event falls through to whoever handles it next.
 */
package com.tencent.news.base

import android.view.KeyEvent
import android.view.MotionEvent

internal class EmptyListener : ActivityEventListener {

    /**
     * Defers to the interface default, which is empty.
     */
    override fun onQuit() {
        super.onQuit()
    }

    override fun consumeActivityBackPressed(): Boolean {
        return false
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return false
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * Does nothing, since focus changes carry no result.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {}

}
