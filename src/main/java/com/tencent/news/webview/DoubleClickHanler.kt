/*
 * Detects a double tap from raw touch events passed to checkDoubleClick. A down records the screen
 * position and arms the tap. A move of more than 50 px on either axis from that down disarms it.
 * An armed up counts as a double tap when it comes under 300 ms after the previous armed up, and
 * the listener, if set, gets the up's screen coordinates.
 */
package com.tencent.news.webview

import android.view.MotionEvent
import com.tencent.news.webview.api.OnDoubleClickListener
import kotlin.math.abs

class DoubleClickHanler {

    private var lastX = 0f
    private var lastY = 0f
    private var slideYSlot = 50f
    private var slideXSlot = 50f

    private var isClickDown = false

    /**
     * Milliseconds, compared against the gap between two System.currentTimeMillis readings.
     */
    private var CONTINUE_TAP_THRESHOLD = 300

    /**
     * Starting at 0 makes the first armed up look very old, so it never counts as a double tap.
     */
    private var lastTapTime: Long = 0


    // 执行双击的方法
   private var onDoubleClickListener: OnDoubleClickListener? = null

    /**
     * Every call stores the current time, even when it reports a double tap. So ups at 0, 200 and
     * 350 ms fire twice, at 200 and at 350.
     */
    private fun isDoubleClick(): Boolean {
        val currentTapTime = System.currentTimeMillis()
        val timeInterval = currentTapTime - lastTapTime
        val isDoubleClick = timeInterval < CONTINUE_TAP_THRESHOLD
        lastTapTime = currentTapTime
        return isDoubleClick
    }

    private fun onDoubleClick(x:Float, y:Float){
        onDoubleClickListener?.onClick(x, y)
    }


    fun checkDoubleClick(event: MotionEvent){

        val x = event.rawX
        val y = event.rawY

        when (event.action){
            MotionEvent.ACTION_DOWN ->{
                lastX = x
                lastY = y
                isClickDown = true
            }
            MotionEvent.ACTION_UP ->{
                // Because of the short-circuit, a disarmed up leaves lastTapTime unchanged and
                // does not start a new interval.
                if (isClickDown&&isDoubleClick()){
                    onDoubleClick(event.rawX, event.rawY)
                }
            }
            MotionEvent.ACTION_MOVE ->{
                // Offsets are measured from the down position, not from the previous move, so slow
                // drifting still adds up toward the 50 px limit.
                val offsetX = abs(event.rawX - lastX)
                val offsetY = abs(event.rawY - lastY)
                if ((offsetY > slideYSlot || offsetX > slideXSlot) && isClickDown){
                    isClickDown = false
                }
            }
        }
    }

    fun setOnDoubleClickListener(onDoubleClickListener: OnDoubleClickListener){
        this.onDoubleClickListener = onDoubleClickListener
    }

}
