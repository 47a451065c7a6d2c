/*
 * Snaps a vertical RecyclerView one page at a time. findTargetSnapPosition picks the page a fling
 * ends on, and findSnapView picks the page the list rests on. Both align page tops, but align page
 * bottoms instead while a child with the ignored-view tag is fully visible. The scroller it
 * creates eases out and lasts at most about 298 ms. A stopped flag lets callers run a start action
 * once after each stop().
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.shortvideo.R
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPagerSnapHelper
import kotlin.math.abs
import kotlin.math.max

internal class RelateRecommendSnapHelper(private val context: Context) : RecyclerViewPagerSnapHelper() {
    /**
     * Fling speed in pixels per second. Only a release with |velocityY| above it moves to the
     * neighbouring page; slower releases snap back.
     */
    private var flingThreshold = 1500L

    private var verticalHelper: OrientationHelper? = null

    /**
     * 列表的播放是否停下：停下后（数据变化、面板收起）下一次选中页面时才重新开始播放
     */
    private var stopped = true

    fun stop() {
        stopped = true
    }

    /**
     * 停下时重新开始并执行 [action]；正在进行时什么也不做
     */
    fun startIfStop(action: () -> Unit) {
        if (stopped) {
            stopped = false
            action()
        }
    }

    /**
     * 每次吸附选中一个页面时回调（位置与页面视图）
     */
    fun doOnPageSelected(action: (Int, View) -> Unit) {
        setOnPageSelect { position, view -> action(position, view) }
    }

    override fun createScroller(manager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Managers that cannot report a scroll direction get no custom scroller.
        if (manager !is RecyclerView.SmoothScroller.ScrollVectorProvider) return null

        return object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // This is milliseconds per pixel. At 480 dpi it is about 0.104 ms, so 1000 px
                // would take about 104 ms before the cap below applies.
                return 50F / displayMetrics.densityDpi
            }

            override fun calculateTimeForScrolling(dx: Int): Int {
                // Each scroll is capped at 100 ms. LinearSmoothScroller divides this by 0.3356 for
                // deceleration, so a snap lasts at most about 298 ms.
                return 100.coerceAtMost(super.calculateTimeForScrolling(dx))
            }

            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
                val snapDistances = calculateDistanceToFinalSnap(manager, targetView) ?: return
                val dx = snapDistances[0]
                val dy = snapDistances[1]
                val time = calculateTimeForDeceleration(max(abs(dx), abs(dy)))
                // A time of zero means there is no distance to cover, so the action is left
                // unchanged.
                if (time > 0) action.update(dx, dy, time, PathInterpolatorCompat.create(0.333f, 0f, 0.1f, 1f))
            }
        }
    }

    override fun findSnapView(manager: RecyclerView.LayoutManager): View? = findNearestView(manager, getVerticalHelper(manager))

    override fun findTargetSnapPosition(manager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        manager ?: return -1
        if (manager.itemCount == 0) return -1
        val helper = getVerticalHelper(manager)

        val hasVisibleChild = hasVisibleChild(manager, helper)

        var closestBeforeView: View? = null
        var closestBeforeDistance = Int.MIN_VALUE

        var closestAfterView: View? = null
        var closestAfterDistance = Int.MAX_VALUE

        var closestBeforeEndView: View? = null
        var closestBeforeEndDistance = Int.MIN_VALUE

        var closestAfterEndView: View? = null
        var closestAfterEndDistance = Int.MAX_VALUE

        val childCount = manager.childCount
        for (i in 0 until childCount) {
            val view = manager.getChildAt(i) ?: continue
            // Ignored-tagged views are skipped unless only one or two children are laid out.
            if (isIgnoredView(view) && childCount > 2) continue

            val distanceToStart = getDistanceToStart(view, helper)
            // Keeps the largest start offset that is zero or negative, which is the page whose top
            // is at or above the list top. For example, starts of -300 and 0 leave 0.
            if (closestBeforeDistance + 1 <= distanceToStart && distanceToStart < 1) {
                closestBeforeDistance = distanceToStart
                closestBeforeView = view
            }

            // Keeps the smallest non-negative start offset, which is the first page whose top is
            // at or below the list top.
            if (distanceToStart >= 0 && distanceToStart < closestAfterDistance) {
                closestAfterDistance = distanceToStart
                closestAfterView = view
            }

            val distanceToEnd = getDistanceToEnd(view, helper)
            if (closestBeforeEndDistance + 1 <= distanceToEnd && distanceToEnd < 1) {
                closestBeforeEndDistance = distanceToEnd
                closestBeforeEndView = view
            }

            if (distanceToEnd >= 0 && distanceToEnd < closestAfterEndDistance) {
                closestAfterEndDistance = distanceToEnd
                closestAfterEndView = view
            }
        }

        // A positive velocityY scrolls toward later items. Suppose a forward drag leaves the
        // current page's top at -200 and the next page's top at 1700. A release at 2000 px/s picks
        // the next page (the after view), while a release at 800 px/s returns to the current page
        // (the before view). A backward drag works the same way in reverse.
        val forwardDirection = velocityY > 0
        // While an ignored-tagged child is fully visible, pages are matched by their bottoms
        // instead of their tops.
        return if (hasVisibleChild) {
            if (forwardDirection)
                if (abs(velocityY) > flingThreshold && closestAfterEndView != null) manager.getPosition(closestAfterEndView)
                else if (closestBeforeEndView != null) manager.getPosition(closestBeforeEndView) else -1
            else
                if (abs(velocityY) > flingThreshold && closestBeforeEndView != null) manager.getPosition(closestBeforeEndView)
                else if (closestAfterEndView != null) manager.getPosition(closestAfterEndView) else -1
        } else {
            if (forwardDirection)
                if (abs(velocityY) > flingThreshold && closestAfterView != null) manager.getPosition(closestAfterView)
                else if (closestBeforeView != null) manager.getPosition(closestBeforeView) else -1
            else
                if (abs(velocityY) > flingThreshold && closestBeforeView != null) manager.getPosition(closestBeforeView)
                else if (closestAfterView != null) manager.getPosition(closestAfterView) else -1
        }
    }

    /**
     * The helper is cached and rebuilt only when the layout manager changes.
     */
    private fun getVerticalHelper(manager: RecyclerView.LayoutManager): OrientationHelper {
        val helper = verticalHelper
        if (helper == null || helper.layoutManager != manager) {
            verticalHelper = OrientationHelper.createVerticalHelper(manager)
        }
        return verticalHelper!!
    }

    /**
     * The snap is vertical only: scrolling by the target's top offset brings its top to the list's
     * top.
     */
    override fun calculateSnapDistance(manager: RecyclerView.LayoutManager, targetView: View): IntArray
            = intArrayOf(0, getDistanceToStart(targetView, getVerticalHelper(manager)))

    private fun getDistanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView)
    }

    private fun getDistanceToEnd(targetView: View, helper: OrientationHelper): Int {
        // This is zero when the view's bottom meets the list's bottom, and negative when the
        // view's bottom lies above it.
        return helper.getDecoratedEnd(targetView) - helper.totalSpace
    }

    private fun hasVisibleChild(manager: RecyclerView.LayoutManager, helper: OrientationHelper): Boolean {
        // Returns true when some child carries the ignored-view tag and is completely visible,
        // because the second argument asks for full visibility.
        return (0 until manager.childCount).any {
            val view = manager.getChildAt(it)
            isIgnoredView(view) && view != null && manager.isViewPartiallyVisible(view, true, false)
        }
    }

    private fun findNearestView(manager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        if (manager.childCount == 0) return null
        if (manager !is LinearLayoutManager) return null

        var closestView: View? = null
        var closestDistance = Integer.MAX_VALUE
        if (hasVisibleChild(manager, helper)) {
            // Walks the children from last to first and ranks them by how far their bottoms are
            // from the list's bottom. On a tie, the later child wins.
            for (i in (0 until manager.childCount).reversed()) {
                val view = manager.getChildAt(i) ?: continue
                if (!isIgnoredView(view) || manager.childCount <= 2) {
                    val distance = abs(getDistanceToEnd(view, helper))
                    if (distance < closestDistance) {
                        closestDistance = distance
                        closestView = view
                    }
                }
            }
        } else {
            val childCount = manager.childCount
            // Otherwise the child whose top is nearest the list top wins, with ties going to the
            // earlier child. Ignored views are not skipped here.
            for (i in 0 until childCount) {
                val view = manager.getChildAt(i)
                val distance = abs(helper.getDecoratedStart(view))
                if (distance < closestDistance) {
                    closestDistance = distance
                    closestView = view
                }
            }
        }
        return closestView
    }

    private fun isIgnoredView(view: View?): Boolean {
        // A view counts as ignored when it holds any value under the short_video_ignored_view_tag
        // key.
        return view?.getTag(R.id.short_video_ignored_view_tag) != null
    }
}
