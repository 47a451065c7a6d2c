/*
 * Snaps a vertical RecyclerView one page at a time, aligning the chosen child's top edge with the
 * list's start. On a fling, findTargetSnapPosition picks the child just above or just below the
 * start edge from the fling direction and velocityThreshold. createScroller builds a short
 * scroller that, once the target is laid out, asks calculateDistanceToFinalSnap for the remaining
 * offset. When no fling happens, findSnapView picks the child whose top is nearest the start.
 * Children holding the excluded child id are skipped by fling targeting and end the nearest-view
 * search.
 */
package com.tencent.news.qa.view.list

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.utils.view.ViewUtils

class VerticalPagerSnapHelper(@JvmField var context: Context) : PagerSnapHelper() {
    @JvmField
    var verticalHelper: OrientationHelper? = null

    /**
     * Fling speed in pixels per second above which a fling moves on to the neighbouring page
     * instead of settling on the other side; it starts at 1500.
     */
    @JvmField
    var velocityThreshold : Long

    init {
        velocityThreshold = 1500L
    }

    /**
     * Only y is used: the distance is the view's decorated top, so scrolling by it brings that top
     * to the start, e.g. a view at -200 gives {0, -200}.
     */
    override fun calculateDistanceToFinalSnap(manager: RecyclerView.LayoutManager, view: View): IntArray {
        return intArrayOf(0, this.getViewStart(view, this.getVerticalHelper(manager)))
    }

    public override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Returns null when the layout manager cannot supply scroll vectors, so no smooth scroll
        // is built.
        return if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) (null as RecyclerView.SmoothScroller?) else (object : LinearSmoothScroller(this.context) {
            public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // 50 ms per inch: dividing by densityDpi gives milliseconds per pixel, e.g. 0.125
                // ms at 400 dpi.
                return 50.0F / displayMetrics.densityDpi.toFloat()
            }

            public override fun calculateTimeForScrolling(dx: Int): Int {
                // Caps the search-phase time at 100 ms; calculateTimeForDeceleration divides this
                // value by 0.3356, so the final snap lasts at most 298 ms.
                return minOf(100, super.calculateTimeForScrolling(dx))
            }

            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
                // Once the target is attached, recomputes the remaining offset and replaces the
                // scroll with a single eased move; a time of 0 leaves the action unchanged.
                val snapDistances = this@VerticalPagerSnapHelper.calculateDistanceToFinalSnap(layoutManager, targetView)
                val dx = snapDistances[0]
                val dy = snapDistances[1]
                val time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)))
                if (time > 0) {
                    // Cubic bezier easing that starts fast and slows down over a long tail.
                    action.update(dx, dy, time, PathInterpolatorCompat.create(0.333F, 0.0F, 0.1F, 1.0F))
                }
            }
        } as RecyclerView.SmoothScroller)
    }

    /**
     * Used when no fling target applies; it returns null for an empty list or a manager that is
     * not a LinearLayoutManager.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return this.findClosestToStart(layoutManager, this.getVerticalHelper(layoutManager))
    }

    /**
     * Returns -1 (no snap) for a null or empty manager, or when no candidate child is found.
     */
    override fun findTargetSnapPosition(manager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        if (manager == null) {
            return -1
        } else if (manager.itemCount == 0) {
            return -1
        } else {
            val layoutManager = this.getVerticalHelper(manager)
            var maxScrollPos = Int.MIN_VALUE
            var minScrollPos = Integer.MAX_VALUE
            var beforeScreenView: View? = null
            var afterScreenView: View? = null
            val childCount = manager.childCount

            for(i in 0 until childCount) {
                val view = manager.getChildAt(i) ?: continue
                if (isExcludedView(view)) continue

                val position = this.getViewStart(view, layoutManager)
                // beforeScreenView is the child with the greatest top at or above the start (top
                // <= 0), e.g. tops -300 and -50 pick the one at -50.
                if (maxScrollPos + 1 <= position && position < 1) {
                    beforeScreenView = view
                    maxScrollPos = position
                }

                // afterScreenView is the child with the smallest top at or below the start; a
                // child exactly at 0 can be both candidates.
                if (position >= 0 && position < minScrollPos) {
                    afterScreenView = view
                    minScrollPos = position
                }
            }

            var targetSnapPos = -1
            // Positive velocityY scrolls toward later items: above the threshold, e.g. 2000, it
            // targets afterScreenView; slower, e.g. 800, it falls back to beforeScreenView.
            // Negative or zero velocity mirrors this.
            if (velocityY > 0) {
                if (kotlin.math.abs(velocityY) > velocityThreshold && afterScreenView != null) {
                    targetSnapPos = manager.getPosition(afterScreenView!!)
                } else if (beforeScreenView != null) {
                    targetSnapPos = manager.getPosition(beforeScreenView!!)
                }
            } else {
                if (kotlin.math.abs(velocityY) > velocityThreshold && beforeScreenView != null) {
                    targetSnapPos = manager.getPosition(beforeScreenView!!)
                } else if (afterScreenView != null) {
                    targetSnapPos = manager.getPosition(afterScreenView!!)
                }
            }

            return targetSnapPos
        }
    }

    /**
     * Reuses the cached helper while the same layout manager is passed; a different manager
     * replaces it.
     */
    fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (this.verticalHelper == null || this.verticalHelper?.layoutManager != layoutManager) {
            this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }

        return this.verticalHelper!!
    }

    fun getViewStart(view: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(view)
    }

    /**
     * Picks the child whose top is nearest the start by absolute distance, e.g. tops -120 and 500
     * give the first.
     */
    fun findClosestToStart(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        if (layoutManager.childCount == 0) {
            return null as View?
        } else if (layoutManager !is LinearLayoutManager) {
            return null as View?
        } else {
            var closestView: View? = null
            var closestDistToStart = Integer.MAX_VALUE
            val childCount = layoutManager.childCount

            for(i in 0 until childCount) {
                val currView = layoutManager.getChildAt(i)!!
                // 遇到需排除的视图即停止查找
                if (isExcludedView(currView)) break

                val currDist = Math.abs(helper.getDecoratedStart(currView))
                if (currDist < closestDistToStart) {
                    closestDistToStart = currDist
                    closestView = currView
                }
            }

            return closestView
        }
    }

    /**
     * True when the view contains a child with the snap-excluded id; such views are never chosen
     * as fling targets.
     */
    fun isExcludedView(view: View): Boolean {
        return ViewUtils.hasChildView(view, ListResourceIds.snapExcludedChild)
    }
}
