/*
 * Classifies a touch gesture from raw screen coordinates. onTouchDown stores the start point, each
 * onTouchMove recomputes the direction flags from the offset since that point, and onTouchUp only
 * clears the touching state. Once any horizontal move is seen, swiped stays true, because nothing
 * in this class resets it.
 */
package com.tencent.news

import android.view.MotionEvent
import kotlin.math.tan

class SlideTracker(val touchSlop: Int) {
    private var touching: Boolean = false

    /**
     * 是否有向左或向右的轻扫动作
     */
    var swiped = false

    /**
     * 是否为向左或向右的轻扫
     */
    var horizontalSwipe = false

    /**
     * 是否为向右的轻扫
     */
    var rightSwipe = false

    /**
     * 是否为向左的轻扫
     */
    var leftSwipe = false

    /**
     * 是否为向下的轻扫
     */
    var downSwipe = false

    // 第一次down事件X坐标
    private var downX = 0.0f
    // 第一次down事件Y坐标
    private var downY = 0.0f

    /**
     * ACTION_DOWN
     */
    fun onTouchDown(event: MotionEvent) {
        touching = true
        downX = event.rawX
        downY = event.rawY
    }

    /**
     * ACTION_MOVE
     */
    fun onTouchMove(event: MotionEvent) {
        // 轻扫距离
        val dX = event.rawX - downX
        // 垂直偏差
        val dY = event.rawY - downY
        // Horizontal means the move is within 30 degrees of the x-axis and abs(dX) exceeds
        // touchSlop. For example, dX 40 and dY 20 give a ratio of 0.5, which is below tan 30° ≈
        // 0.577. When dX is 0 the ratio is infinite or NaN, so the test is false.
        horizontalSwipe = tan(Math.toRadians(30.0)) > Math.abs(dY) / Math.abs(dX) && Math.abs(dX) > touchSlop
        if (horizontalSwipe) {
            swiped = true
        }
        // Right and left also require the signed dX to pass touchSlop in that direction.
        rightSwipe = horizontalSwipe && dX > touchSlop
        leftSwipe = horizontalSwipe && dX < -touchSlop
        // Downward: within 30° of the y-axis and past touchSlop, the vertical mirror of the test above.
        downSwipe = tan(Math.toRadians(30.0)) > Math.abs(dX) / Math.abs(dY) && dY > touchSlop
    }

    /**
     * ACTION_UP / ACTION_CANCEL
     */
    fun onTouchUp() {
        touching = false
    }

    val isTouching: Boolean get() = touching

}
