/*
 * Drives the pull-down refresh header from touch events, keeping its state in the recycler view's
 * state field. A down with the first item at the top moves to READY. A move past touch slop that
 * is more vertical than horizontal and goes downward switches to PULL. After that, each move adds
 * its step to the header height and keeps the list at position 0. On up, PULL refreshes and fires
 * the pull-up callback, PUSH only refreshes, and any other state resets to NORMAL.
 */
package com.tencent.news.pullrefreshrecyclerview.pullrefresh.logic.touch

import android.view.MotionEvent
import com.tencent.news.pullrefreshrecyclerview.fillFromTop
import kotlin.math.abs

class ListHeaderTouchParser(private val touchContext: TouchContext) {

    fun isListStateDisable() = state == STATE_UPDATING

    fun onInterceptTouchDown() {
        //支持下拉刷新时，更新state
        if (!canPullHeader()) {
            return
        }
        updateTopState()
    }

    fun onPointerInterceptTouchDown() {
    }

    fun onTouchMove(event: MotionEvent): Boolean {
        //支持下拉刷新时，更新header高度
        if (!canPullHeader()) {
            return false
        }
        //没有有效触点时不处理
        if (touchContext.activePointerId == INVALID_POINTER_ID) {
            return false
        }
        val pointerIndex = event.findPointerIndex(touchContext.activePointerId)
        if (pointerIndex == -1) {
            return false
        }
        //state为初始状态时，尝试更新state为预下拉状态
        if (state == STATE_NORMAL) {
            updateTopState()
        }
        // lastY only advances in PULL, so in READY this is the distance from the down point and in
        // PULL it is the step since the previous move. For example, a down at 100 followed by
        // moves to 130 and then 140 gives 30, then 10.
        val deltaY = (event.getY(pointerIndex) - touchContext.lastY).toInt()
        var shouldFill = false
        //state为预下拉状态时，更新state为下拉状态
        if (state == STATE_READY) {
            val deltaX = (event.getX(pointerIndex) - touchContext.lastX).toInt()
            //如果ACTION_MOVE中的deltaX比deltaY大(说明在横向滑动)
            if (abs(deltaY) < touchContext.touchSlop() || abs(deltaY) < abs(deltaX)) {
                setHeaderState(STATE_NORMAL)
                return false
            }
            // An upward drag past slop stays in READY and is checked again on the next move.
            if (deltaY > 0) {
                setHeaderState(STATE_PULL)
                shouldFill = true
            }
        }
        //state为下拉状态时，更新headerHeight
        if (state == STATE_PULL) {
            touchContext.recyclerView.doCallbackOnPullMove()
            touchContext.lastY = event.getY(pointerIndex)
            touchContext.recyclerView.updateHeaderHeight(deltaY)

            touchParserLog("updateHeaderHeight, deltaY:$deltaY")

            // shouldFill is true only on the move that switched into PULL, so only that move can
            // forward the event to onSuperTouchEvent here.
            if (shouldFill && !touchContext.recyclerView.fillFromTop()) {
                touchContext.recyclerView.onSuperTouchEvent(event)
            }
            //下拉过程中保持列表停在顶部
            touchContext.recyclerView.scrollToPosition(0)
            return true
        }
        return false
    }

    fun onTouchUp() {
        //支持下拉刷新时，根据state分别更新不同操作（下拉刷新/回弹）-> （刷新/恢复原位）
        if (!canPullHeader()) {
            return
        }
        touchContext.activePointerId = INVALID_POINTER_ID
        when (state) {
            STATE_PULL -> {
                touchContext.recyclerView.update(true)
                touchContext.recyclerView.doCallbackOnPullUp()
            }
            STATE_PUSH ->
                touchContext.recyclerView.update(true)
            else ->
                setHeaderState(STATE_NORMAL)
        }
    }

    private val state get() = touchContext.recyclerView.state
    //更新下拉刷新/回弹状态
    private fun updateTopState() {
        if (touchContext.recyclerView.checkIsFirstViewTop()) {
            setHeaderState(STATE_READY)
        }
    }

    private fun setHeaderState(state: Int) {
        touchContext.recyclerView.state = state
    }

    //是否支持下拉刷新
    private fun canPullHeader() = touchContext.recyclerView.isHasHeader
}
