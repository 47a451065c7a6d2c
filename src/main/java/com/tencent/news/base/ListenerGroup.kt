/*
 * Fans one activity's events out to every registered ActivityEventListener, so the group itself
 * can be handed to the activity as one listener. Listeners join through addListener and are never
 * removed here. For each boolean event the group asks listeners in turn and stops at the first
 * that returns true, returning true itself; if none claims it, the result is false. Focus changes
 * go to every listener.
 */
package com.tencent.news.base

import android.view.KeyEvent
import android.view.MotionEvent

internal class ListenerGroup : ListenerRegistry, ActivityEventListener {

    /**
     * A HashSet drops a listener added twice, and its iteration order is not defined, so which
     * listener gets first claim on an event is not fixed.
     */
    private var listeners = HashSet<ActivityEventListener>()

    override fun addListener(listener: ActivityEventListener?) {
        // A null listener is ignored.
        listener?.let { listeners.add(it) }
    }

    override fun consumeActivityBackPressed(): Boolean {
        for (listener in listeners) {
            // Later listeners are not called once one returns true, and the same holds in each
            // boolean method below.
            if (listener.consumeActivityBackPressed()) {
                return true
            }
        }
        return false
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        for (listener in listeners) {
            if (listener.dispatchKeyEvent(event)) {
                return true
            }
        }
        return false
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        for (listener in listeners) {
            if (listener.dispatchTouchEvent(event)) {
                return true
            }
        }
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        for (listener in listeners) {
            if (listener.onKeyDown(keyCode, event)) {
                return true
            }
        }
        return false
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        for (listener in listeners) {
            if (listener.onKeyLongPress(keyCode, event)) {
                return true
            }
        }
        return false
    }

    override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent?): Boolean {
        for (listener in listeners) {
            if (listener.onKeyMultiple(keyCode, repeatCount, event)) {
                return true
            }
        }
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        for (listener in listeners) {
            if (listener.onKeyUp(keyCode, event)) {
                return true
            }
        }
        return false
    }

    override fun onQuit() {
        super.onQuit()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        for (listener in listeners) {
            if (listener.onTouchEvent(event)) {
                return true
            }
        }
        return false
    }

    /**
     * No short-circuit here: every listener is told, since nothing is returned.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        for (listener in listeners) {
            listener.onWindowFocusChanged(hasFocus)
        }
    }

}
