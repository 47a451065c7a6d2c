/*
 * Turns raw touch events into long-press start and end callbacks. A down event arms a timer, but
 * only when fast-forward is enabled by remote config and the view width is positive. If the press
 * lasts the platform long-press timeout, the timer calls onLongPress. An up or cancel then stops
 * the timer, and onLongPressEnd follows only if the timer had fired. The one timer field is the
 * only state, and each down replaces it.
 */
package com.tencent.news.qnplayer.ui.gesture

import android.view.MotionEvent
import android.view.ViewConfiguration
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isTrue
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.utils.remotevalue.RemoteConfigValues

internal class LongPressGestureDetector(val listener: LongPressListener) : LongPressTouchHandler {

    /**
     * Null when no press is armed; otherwise it is the timer of the latest down.
     */
    private var longPressTimer: LongPressTimer? = null

    /**
     * True from the moment the timer fires until an up, a cancel or a new down clears the field.
     */
    override fun isInLongPressState() = longPressTimer?.isFired ?: false

    override fun onTouchEventCancel() {
        // A timer that had not fired is still cancelled but stays in the field, with isFired
        // false.
        if (longPressTimer?.cancel().isTrue) {
            listener.onLongPressEnd()
            longPressTimer = null
        }
    }

    override fun onTouchEventDown(event: MotionEvent, uiContext: VideoUiContext?) {
        // A new down drops the previous timer without sending onLongPressEnd.
        longPressTimer?.cancel()
        longPressTimer = null
        if (uiContext == null) return
        // 长按快进
        if (!RemoteConfigValues.isVideoFastForwardEnabled()) {
            return
        }
        // 宽度有值时才提供长按功能
        val width = uiContext.getWidth().toFloat()
        // A width of zero, as before layout, disables long press for this touch.
        if (width <= 0) {
            return
        }
        (event.getX() / width).takeIf { it < 0 && it > 1 }?.let { return }

        longPressTimer = LongPressTimer().apply { start() }
    }

    override fun onTouchEventUp(): Boolean {
        if (longPressTimer?.cancel().isTrue) {
            listener.onLongPressEnd()
            longPressTimer = null
            // True tells the caller that this up ended a long press, so it can consume the event.
            return true
        }
        return false
    }

    private inner class LongPressTimer : Runnable {

        /**
         * Set once by run and never reset, because each down creates a new timer.
         */
        private var fired = false

        override fun run() {
            fired = true
            listener.onLongPress()
        }

        val isFired: Boolean
            get() = fired

        fun start() {
            // With a timeout of 500 ms, a press held past 500 ms runs this timer once.
            SchedulerDispatch.postDelayed(this, ViewConfiguration.getLongPressTimeout().toLong())
        }

        /**
         * @return 是否触发长按
         */
        fun cancel(): Boolean {
            // Drops the pending long-press run; the result is whether run had already fired.
            SchedulerDispatch.postToEntryQueue(this)
            return fired
        }
    }
}
