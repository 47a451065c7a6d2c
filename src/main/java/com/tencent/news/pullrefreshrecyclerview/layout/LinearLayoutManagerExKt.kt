/*
 * For targets more than baseDistance items away, jumps to a log-compressed distance from the
 * target before smooth scrolling, so the animation grows slowly with distance.
 */
package com.tencent.news.pullrefreshrecyclerview.layout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.log
import kotlin.math.pow

/**
 * 目标距离超过 baseDistance 时先直接跳到目标附近, 再平滑滚动到目标位置
 */
fun LinearLayoutManager.smoothScroll(
    smoothScroller: RecyclerView.SmoothScroller,
    baseDistance: Float = 20f, duration: Int = 1000,
    maxDuration: Int = 100
) {
    val targetPosition = smoothScroller.targetPosition
    val firstVisibleItemPosition = findFirstVisibleItemPosition()
    val theDis = abs(targetPosition - firstVisibleItemPosition)
    var realDistance = theDis.toFloat()
    if (realDistance > baseDistance) {
        // Defaults give a≈1.05 and baseOffset≈41.3: 100 items away leaves 52 to animate, 21 leaves
        // 20, so the result meets baseDistance at the threshold.
        val a = (duration / baseDistance).toDouble().pow((1 / (maxDuration - baseDistance)).toDouble()).toFloat()
        val baseOffset = log(baseDistance, a) - baseDistance
        realDistance = log(realDistance, a) - baseOffset
        val offset = realDistance.toInt()
        // The jump lands between the target and the current top, so the smooth scroll keeps its
        // direction.
        val iOffset = if (targetPosition < firstVisibleItemPosition) 1 else -1
        scrollToPositionWithOffset(
            targetPosition + iOffset * offset,
            0
        )
        startSmoothScroll(smoothScroller)
    } else {
        startSmoothScroll(smoothScroller)
    }
}
