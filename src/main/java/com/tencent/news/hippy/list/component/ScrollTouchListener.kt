/*
 * Watches horizontal moves and, once a move goes the way direction names, lets the container's
 * parent intercept again and consumes the event. INDEX_DOWN matches rightward moves with rising x,
 * and INDEX_UP matches leftward moves. lastX works as the anchor: -1 means none, and up or cancel
 * resets it.
 */
package com.tencent.news.hippy.list.component

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * 滑动相反方面
 */
internal class ScrollTouchListener(
    var direction: ScrollDirection,
    var container: ViewGroup
) : View.OnTouchListener {

    private var lastX = -1f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Any x at or below 0 counts as no anchor, so the first such move only records its
                // position.
                if (lastX <= 0) {
                    lastX = event.x
                    return false
                }

                val isScroll = when (direction) {
                    ScrollDirection.INDEX_DOWN -> {
                        event.x - lastX > 0
                    }
                    ScrollDirection.INDEX_UP -> {
                        event.x - lastX < 0
                    }
                }

                return if (isScroll) {
                    // Passing false lets the parent intercept the rest of the gesture.
                    container.parent?.requestDisallowInterceptTouchEvent(false)
                    true
                } else {
                    // A move the other way shifts the anchor. With lastX 100 and INDEX_DOWN, a
                    // move to 90 sets the anchor to 90, and a later move to 95 then counts as a
                    // scroll.
                    lastX = event.x
                    false
                }
            }
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastX = -1f
            }
        }
        return false
    }
}
