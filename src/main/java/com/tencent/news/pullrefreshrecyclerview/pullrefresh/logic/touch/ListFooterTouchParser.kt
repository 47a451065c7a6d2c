/*
 * Drives the pull-up load-more footer from touch events, keeping its state in the recycler view's
 * footerState. A down with the last item at the bottom moves NORMAL to READY. A move that passes
 * touch slop, is more vertical than horizontal and goes upward then switches to PULL, after which
 * each move grows the footer and pins the list to its last item. On up, PULL starts loadMore and
 * any other state resets to NORMAL. Every handler does nothing while canPullFooter() is false.
 */
package com.tencent.news.pullrefreshrecyclerview.pullrefresh.logic.touch

import android.view.MotionEvent
import com.tencent.news.pullrefreshrecyclerview.checkIfLastViewBottom
import kotlin.math.abs

class ListFooterTouchParser(private val touchContext: TouchContext) {

    /**
     * Vertical drag, negative when pulling up: outside PULL it is the distance from the down point,
     * inside PULL it adds up per move; cleared on touch up.
     */
    private var pullOffset = 0

    /**
     * When true, ListTouchParser drops every touch event before any parser sees it.
     */
    fun isListStateDisable() = footerState == STATE_UPDATING

    fun onInterceptTouchDown() {
        /**
         * 如果不可上拉，直接break
         */
        if (!canPullFooter()) {
            return
        }
        /**
         * 更新footer的状态
         */
        updateBottomState()
    }

    fun onPointerInterceptTouchDown() {
    }

    /**
     * 处理ACTION_MOVE的事件，主要更新footer状态并改变footer的高度
     */
    fun onTouchMove(ev: MotionEvent): Boolean {
        if (!canPullFooter()) {
            return false
        }
        if (touchContext.activePointerId == INVALID_POINTER_ID) {
            return false
        }
        val pointerIndex = ev.findPointerIndex(touchContext.activePointerId)
        if (pointerIndex == -1) {
            return false
        }
        // A move can also promote NORMAL to READY, for example when the list reaches its bottom
        // only after the down.
        if (footerState == FOOTER_STATE_NORMAL) {
            updateBottomState()
        }
        val rawDeltaY = ev.getY(pointerIndex) - touchContext.lastY
        // lastY only advances in PULL, so offsets accumulate there; before that the delta is
        // already the full distance from the down point.
        if (footerState == FOOTER_STATE_PULL) {
            pullOffset += (rawDeltaY).toInt()
        } else {
            pullOffset = (rawDeltaY).toInt()
        }
        if (footerState == FOOTER_STATE_READY) {
            val deltaX = (ev.getX(pointerIndex) - touchContext.lastX).toInt()
            // Example with slop 8: down at y=500 and a move to y=470 give pullOffset -30. With an
            // x shift of 5 this becomes PULL; with an x shift of 40 it resets to NORMAL.
            if (abs(pullOffset) < touchContext.touchSlop()
                    || abs(pullOffset) < abs(deltaX)) {
                setFooterState(FOOTER_STATE_NORMAL)
                return false
            }
            // A downward drag past slop stays in READY and is checked again on the next move.
            if (pullOffset < 0) {
                setFooterState(FOOTER_STATE_PULL)
            }
        }
        if (footerState == FOOTER_STATE_PULL) {
            touchContext.lastY = ev.getY(pointerIndex)
            // Negating turns the upward offset into a height, so a pullOffset of -40 gives 40.
            touchContext.recyclerView.updateFooterHeight(-pullOffset)
            // The guard keeps an empty list from selecting position -1.
            if (touchContext.recyclerView.count >= 1) {
                touchContext.recyclerView.setSelection(touchContext.recyclerView.count - 1)
            }
            return true
        }
        return false
    }

    /**
     * 处理ACTION_UP的事件，上拉状态时触发加载更多，否则恢复footer状态
     */
    fun onTouchUp(ev: MotionEvent) {
        if (!canPullFooter()) {
            return
        }
        touchContext.activePointerId = INVALID_POINTER_ID
        if (footerState == FOOTER_STATE_PULL) {
            // The same event object reaches any later handler as a cancel instead of an up.
            ev.action = MotionEvent.ACTION_CANCEL
            touchContext.recyclerView.loadMore()
        } else {
            setFooterState(FOOTER_STATE_NORMAL)
        }
        pullOffset = 0
    }

    private val footerState get() = touchContext.recyclerView.footerState
    private fun updateBottomState() {
        if (touchContext.recyclerView.checkIfLastViewBottom()) {
            setFooterState(FOOTER_STATE_READY)
        }
    }

    private fun setFooterState(footerState: Int) {
        touchContext.recyclerView.footerState = footerState
    }

    private fun canPullFooter() = touchContext.recyclerView.run {
        // Pulling needs a footer, pull-up enabled and more data. It is also blocked while
        // auto-loading, unless a retry is needed.
        isHasFooter && isEnableFootUp && isHasMoreData && (!isAutoLoading || isNeedRetry)
    }
}
