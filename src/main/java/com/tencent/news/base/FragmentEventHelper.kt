/*
 * Routes events an activity receives to its top fragment, found through FragmentUtils, but only
 * when that fragment implements ActivityEventListener. Each dispatcher returns false when the
 * activity is null or the fragment is not a listener, so the activity's own handling goes on.
 * Integer codes choose the handler. For touch events, 0 means dispatchTouchEvent and 1 means
 * onTouchEvent. For key events, 0 means down, 1 up, 2 long press and 3 multiple. Any other code
 * returns false without calling the fragment. Focus changes use findFragment instead of
 * findTopFragment.
 */
package com.tencent.news.base

import android.view.KeyEvent
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.JvmStatic

object FragmentEventHelper {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class TouchEventType

    @Retention(AnnotationRetention.RUNTIME)
    annotation class KeyEventType

    @JvmStatic
    fun consumeBackPressed(activity: FragmentActivity?): Boolean {
        return activity != null &&
                fragmentConsumesBackPress(FragmentUtils.findTopFragment(activity.supportFragmentManager))
    }

    @JvmStatic
    fun dispatchKeyEvent2(activity: FragmentActivity?, event: KeyEvent): Boolean {
        return activity != null &&
                fragmentDispatchKeyEvent(FragmentUtils.findTopFragment(activity.supportFragmentManager), event)
    }

    @JvmStatic
    fun notifyQuit(activity: FragmentActivity?) {
        val fragment = FragmentUtils.findTopFragment(activity?.supportFragmentManager)
        // A top fragment that is not a listener leaves this null, so nothing is notified.
        val eventListener = if (fragment is ActivityEventListener) fragment else null
        eventListener?.onQuit()
    }

    @JvmStatic
    fun dispatchTouchEvent2(activity: FragmentActivity?, event: MotionEvent, @TouchEventType type: Int): Boolean {
        return activity != null &&
                fragmentDispatchTouchEvent(FragmentUtils.findTopFragment(activity.supportFragmentManager), event, type)
    }

    @JvmStatic
    fun dispatchKeyEventByType(activity: FragmentActivity?, keyCode: Int, repeatCount: Int, event: KeyEvent, @KeyEventType type: Int): Boolean {
        return activity != null &&
                fragmentDispatchKeyEventByType(FragmentUtils.findTopFragment(activity.supportFragmentManager), keyCode, repeatCount, event, type)
    }

    @JvmStatic
    fun notifyWindowFocusChanged(activity: FragmentActivity?, hasFocus: Boolean) {
        if (activity != null) {
            val topFragment = FragmentUtils.findFragment(activity)
            if (topFragment is ActivityEventListener) {
                topFragment.onWindowFocusChanged(hasFocus)
            }
        }
    }

    fun fragmentConsumesBackPress(fragment: Fragment?): Boolean {
        return fragment is ActivityEventListener && fragment.consumeActivityBackPressed()
    }

    // action: 0 为 dispatchTouchEvent，1 为 onTouchEvent
    fun fragmentDispatchTouchEvent(fragment: Fragment?, event: MotionEvent?, @TouchEventType action: Int): Boolean {
        // Only the handler whose code matches is called; for example action 1 skips
        // dispatchTouchEvent and returns onTouchEvent's result.
        return if (fragment is ActivityEventListener) {
            (action == 0 && fragment.dispatchTouchEvent(event))
                    || (action == 1 && fragment.onTouchEvent(event))
        } else {
            false
        }
    }

    fun fragmentDispatchKeyEvent(fragment: Fragment?, event: KeyEvent?): Boolean {
        return fragment is ActivityEventListener && fragment.dispatchKeyEvent(event)
    }

    // type: 0 按下，1 抬起，2 长按，3 多次
    fun fragmentDispatchKeyEventByType(fragment: Fragment?, keyCode: Int, repeatCount: Int, event: KeyEvent?, @KeyEventType type: Int): Boolean {
        // At most one branch matches. For example, type 2 calls only onKeyLongPress, and type 5
        // returns false.
        return if (fragment is ActivityEventListener) {
            (type == 0 && fragment.onKeyDown(keyCode, event))
                    || (type == 1 && fragment.onKeyUp(keyCode, event))
                    || (type == 2 && fragment.onKeyLongPress(keyCode, event))
                    || (type == 3 && fragment.onKeyMultiple(keyCode, repeatCount, event))
        } else {
            false
        }
    }

}
