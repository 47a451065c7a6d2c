/*
 * Lets the scroll code drive either an OverScroller or a Scroller through one API. Each
 * constructor sets exactly one of the two fields, and each method tries the OverScroller first and
 * falls back to the Scroller. With neither present, the methods return neutral defaults: no
 * progress, position 0, finished.
 */
package com.tencent.news.qndetail.scroll

import android.widget.OverScroller
import android.widget.Scroller

/**
 * 统一封装 [Scroller] 与 [OverScroller]，优先使用 [OverScroller]
 */
internal class ScrollerWrapper {

    private var scroller: Scroller? = null

    private var overScroller: OverScroller? = null

    constructor(mScroller: Scroller) {
        this.scroller = mScroller
    }

    constructor(overScroller: OverScroller) {
        this.overScroller = overScroller
    }

    fun abort() {
        // abortAnimation returns Unit, not null, so the Scroller is reached only when no
        // OverScroller was given; fling below relies on the same rule.
        overScroller?.abortAnimation() ?: scroller?.abortAnimation()
    }

    fun advance(): Boolean {
        // True while the animation is still running; the call also advances the current position
        // read by getCurrentY.
        return overScroller?.computeScrollOffset() ?: scroller?.computeScrollOffset() ?: false
    }

    fun getCurrentY(): Int {
        return overScroller?.currY ?: scroller?.currY ?: 0
    }

    fun getDistanceY(): Int {
        // The total planned travel, for example startY 100 and finalY 400 gives 300; it is
        // negative when scrolling upward.
        return (overScroller?.let { it.finalY - it.startY }
            ?: scroller?.let { it.finalY - it.startY }
            ?: 0
            )
    }

    fun fling(
        startX: Int, startY: Int, velocityX: Int, velocityY: Int, minX: Int, maxX: Int,
        minY: Int, maxY: Int
    ) {
        overScroller?.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY)
            ?: scroller?.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY)
    }

    fun isFinished(): Boolean {
        return overScroller?.isFinished ?: scroller?.isFinished ?: true
    }
}
