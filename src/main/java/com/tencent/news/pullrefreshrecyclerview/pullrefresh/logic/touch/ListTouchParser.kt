/*
 * Single touch entry point for the pull-refresh recycler view, owning one TouchContext shared by a
 * header parser and a footer parser. The intercept phase records the active pointer and its
 * coordinates on down and on pointer changes, then lets both parsers check for READY. In the touch
 * phase a move goes to the header first and reaches the footer only if the header did not consume
 * it, while up and cancel go to both. Whenever either parser reports STATE_UPDATING, every event
 * is ignored.
 */
package com.tencent.news.pullrefreshrecyclerview.pullrefresh.logic.touch

import android.view.MotionEvent
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView

class ListTouchParser(recyclerView: AbsPullRefreshRecyclerView) {
    /**
     * Both parsers read and write lastX, lastY and activePointerId here, so one parser's update
     * moves the other's baseline.
     */
    private val touchContext = TouchContext(recyclerView)
    private val headerParser = ListHeaderTouchParser(touchContext)
    private val footerParser = ListFooterTouchParser(touchContext)

    /**
     * 拦截阶段记录触点状态并通知header/footer
     */
    fun onInterceptTouchEvent(ev: MotionEvent) {
        if (isTouchDisabled()) {
            return
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> onInterceptTouchDown(ev)
            MotionEvent.ACTION_POINTER_DOWN -> onPointerInterceptTouchDown(ev)
            MotionEvent.ACTION_POINTER_UP -> onPointerTouchUp(ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onInterceptTouchUp(ev)
        }
    }

    fun onTouchEvent(ev: MotionEvent): Boolean {
        if (isTouchDisabled()) {
            return false
        }
        var handled = false
        when (ev.actionMasked) {
            // ACTION_DOWN is not handled here; the pointer and coordinates are set only by
            // onInterceptTouchEvent.
            MotionEvent.ACTION_MOVE -> handled = onTouchMove(ev)
            MotionEvent.ACTION_POINTER_UP -> handled = handlePointerUp(ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handled = onTouchUp(ev)
        }
        return handled
    }

    private fun isTouchDisabled(): Boolean {
        return headerParser.isListStateDisable() || footerParser.isListStateDisable()
    }

    private fun onPointerTouchUp(event: MotionEvent) {
        touchParserLog("onPointerTouchUp")
        handlePointerUp(event)
    }

    private fun onInterceptTouchDown(event: MotionEvent) {
        touchParserLog("onInterceptTouchDown, ev.x:${event.x}, ev.y:${event.y}")
        //记录当前活跃触点及其坐标
        touchContext.activePointerId = event.getPointerId(0)
        touchContext.lastX = event.x
        touchContext.lastY = event.y

        headerParser.onInterceptTouchDown()
        footerParser.onInterceptTouchDown()
    }

    private fun onInterceptTouchUp(event: MotionEvent) {
        touchParserLog("onInterceptTouchUp")
        onTouchUp(event)
    }

    private fun onPointerInterceptTouchDown(event: MotionEvent) {
        // An IllegalArgumentException from these lookups is swallowed, leaving only the fields
        // assigned before it.
        try {
            touchContext.activePointerId = event.getPointerId(event.actionIndex)
            touchContext.lastY = event.getY(touchContext.activePointerId)
            touchContext.lastX = event.getX(touchContext.activePointerId)
        } catch (e: IllegalArgumentException) {

        }
        touchParserLog("onInterceptTouchDown, touchContext.lastY:${touchContext.lastY}")

        headerParser.onPointerInterceptTouchDown()
        footerParser.onPointerInterceptTouchDown()
    }

    private fun handlePointerUp(event: MotionEvent): Boolean {
        touchParserLog("onPointerTouchUp")
        val pointerId = event.getPointerId(event.actionIndex)
        if (pointerId == touchContext.activePointerId) {
            // With two pointers, lifting the active one at index 0 hands control to index 1;
            // otherwise control goes to index 0.
            val newPointIndex = if (event.actionIndex == 0) 1 else 0
            touchContext.lastY = event.getY(newPointIndex)
            touchContext.activePointerId = event.getPointerId(newPointIndex)
        }
        return false
    }

    private fun onTouchMove(event: MotionEvent): Boolean {
        touchParserLog("onTouchMove")

        // Short-circuit: the footer never sees a move that the header consumed.
        return headerParser.onTouchMove(event) || footerParser.onTouchMove(event)
    }

    private fun onTouchUp(event: MotionEvent): Boolean {
        touchParserLog("onTouchUp")
        headerParser.onTouchUp()
        footerParser.onTouchUp(event)
        return false
    }

}
