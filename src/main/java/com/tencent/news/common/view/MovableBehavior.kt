/*
 * Lets a view be dragged by touch and, on release, animates it back inside the bounds supplied by
 * maxWidthFunc and maxHeightFunc. The touch listener installed in init records the raw start point
 * on down, reports posX/posY on each move and calls updatePosition on up. targetX/targetY hold the
 * resting position that every drag offset is added to. updatePosition sets them to the clamped
 * spot and animates posX/posY toward it through applyAnimationStep. The view itself is never moved
 * here; coordinates reach the caller only through positionListener.
 */
package com.tencent.news.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.abs

/**
 * 动态内吸附效果实现
 *
 * @param view           拖拽的目标view
 */
class MovableBehavior(
    context: Context,
    val view: View,
    var positionListener: ((Int, Int) -> Unit)?
) {
    /**
     * Resting position that a gesture starts from; within this class only updatePosition assigns
     * it, after clamping.
     */
    var targetX = 0
    var targetY = 0
    private var touchStartX = 0f
    private var touchStartY = 0f
    private var prevX = 0f
    private var prevY = 0f
    private var dragging = false
    private var posX = 0
    private var posY = 0

    /**
     * 提供最大高度
     */
    var maxHeightFunc: () -> Int = { Int.MAX_VALUE }

    /**
     * 提供最大宽度
     */
    var maxWidthFunc: () -> Int = { Int.MAX_VALUE }
    /**
     * System scaled touch slop in pixels, read in init.
     */
    private var touchSlop = 0f
    private lateinit var touchListener: View.OnTouchListener
    private var animDuration = 0

    private fun applyAnimationStep(
        startX: Int,
        deltaX: Int,
        startY: Int,
        deltaY: Int,
        animation: ValueAnimator
    ) {
        // The animator runs from 0 to 1, so one fraction scales both deltas; e.g. startX -30,
        // deltaX 30, frac 0.5 gives posX -15.
        val frac = animation.animatedValue
        if (frac is Float) {
            posX = (startX + deltaX * frac).toInt()
            posY = (startY + deltaY * frac).toInt()
            positionListener?.invoke(posX, posY)
        }
    }

    /**
     * 判断是否超过 system touch slop
     */
    private fun exceedsTouchSlop(vararg offsets: Float): Boolean {
        // True as soon as any offset's absolute value exceeds the slop; with no offsets the result
        // is false.
        for (offset in offsets) {
            if (abs(offset) > touchSlop) {
                return true
            }
        }
        return false
    }

    /**
     * 内部吸附效果
     */
    private fun updatePosition() {
        val startX = posX
        val startY = posY
        var deltaX = 0
        var deltaY = 0
        val width = view.width
        val height = view.height
        val maxWidth = maxWidthFunc.invoke()
        val maxHeight = maxHeightFunc.invoke()
        // E.g. startX -20 gives deltaX 20. With width 100, maxWidth 300 and startX 250, deltaX is
        // 300-250-100 = -50. If the view is wider than maxWidth, both checks hit and the
        // right-edge one wins.
        if (startX < 0) deltaX = -startX
        if (startX + width > maxWidth) deltaX = maxWidth - startX - width
        if (startY < 0) deltaY = -startY
        if (startY + height > maxHeight) deltaY = maxHeight - startY - height
        targetX = startX + deltaX
        targetY = startY + deltaY
        // Nothing to animate, but the listener still receives the final position.
        if (deltaX == 0 && deltaY == 0) {
            positionListener?.invoke(startX, startY)
            return
        }

        // 自定义动画效果，XY位置同步，使轨迹保持为直线
        val animation = ValueAnimator.ofFloat(0f, 1f)
        animation.setDuration(animDuration.toLong())
        animation.interpolator = AccelerateDecelerateInterpolator()

        animation.addUpdateListener { animation -> applyAnimationStep(startX, deltaX, startY, deltaY, animation) }
        animation.start()
    }

    /**
     * 拖拽时更新位置，抬起时吸附回边界内
     */
    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
        touchListener = object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchStartX = event.rawX
                        prevX = touchStartX
                        touchStartY = event.rawY
                        prevY = touchStartY
                        posX = targetX
                        posY = targetY
                        dragging = false
                    }
                    MotionEvent.ACTION_UP -> {
                        updatePosition()
                        // Returning true consumes the up event so the view's own click handling is
                        // skipped after a drag; a tap still reaches it.
                        return dragging
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val totalDeltaX = (event.rawX - touchStartX).toInt()
                        val totalDeltaY = (event.rawY - touchStartY).toInt()
                        // Recomputed on every move from both the total offset since down and the
                        // step since the previous event.
                        dragging = exceedsTouchSlop(totalDeltaX.toFloat(), totalDeltaY.toFloat(), event.rawX - prevX, event.rawY - prevY)
                        // The offset is added: moving the finger 10px right raises posX by
                        // 10.
                        posX = targetX + totalDeltaX
                        posY = targetY + totalDeltaY

                        positionListener?.invoke(posX, posY)
                        prevX = event.rawX
                        prevY = event.rawY
                    }
                }
                // Down and move events are never consumed, so the view still receives them.
                return false
            }
        }
        view.setOnTouchListener(touchListener)
        // Snap-back animation length in milliseconds.
        animDuration = 150
    }
}
