/*
 * Decides whether a touch sequence on targetView should be taken over as a horizontal slide. Both
 * onInterceptTouchEvent and onTouchEvent pass each event to trackTouch, which creates a fresh
 * SlideTracker on ACTION_DOWN and forwards later moves and up or cancel events to it. The
 * direction queries then read that tracker. Every answer also requires the remote feature switch.
 */
package com.tencent.news

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.tencent.news.extension.isTrue
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import kotlin.jvm.JvmOverloads

class HorizontalSlideDetector @JvmOverloads constructor(
    private var targetView: View,
    private var tolerance: Int = 0,
    private var slideEnabledCheck: () -> Boolean = { true },
    private var slopDistance: Int = 1,
    private var ignoredView: View? = null
) {
    //用于判断滑动方向
    private var tracker: SlideTracker? = null

    //按下点在 ignoredView 内时使用的最小滑动距离
    private var touchSlop = 2 * ViewConfiguration.get(targetView.context).scaledTouchSlop

    /**
     * 拦截横滑控制权
     */
    fun isSlideStart(ev: MotionEvent): Boolean {
        return isWithinVerticalBounds(ev)
                && slideEnabledCheck()
                && isSlideFeatureEnabled()
    }

    /**
     * 跟踪滑动
     */
    fun trackTouch(ev: MotionEvent) {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // A press inside ignoredView raises the slop to at least touchSlop: with
                // slopDistance 1 and a scaled touch slop of 8, touchSlop is 16, so 16 is used
                // there and 1 elsewhere.
                val adjustedSlop = if (isInsideIgnoredView(ev)) {
                    slopDistance.coerceAtLeast(touchSlop)
                } else {
                    slopDistance
                }
                tracker = SlideTracker(adjustedSlop).apply {
                    onTouchDown(ev)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                tracker?.onTouchMove(ev)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracker?.onTouchUp()
            }
        }
    }

    /**
     * 是否拦截横滑
     */
    fun isSlideAccepted(): Boolean {
        return tracker?.horizontalSwipe.isTrue()
                && isSlideFeatureEnabled()
    }

    /**
     * 横滑是否在目标区域内
     */
    fun isWithinVerticalBounds(ev: MotionEvent): Boolean {
        // Only the vertical extent is tested, in screen coordinates to match rawY; with a visible
        // rect from 100 to 300 and a tolerance of 20, rawY values from 80 through 320 pass.
        val rect = Rect()
        targetView.getGlobalVisibleRect(rect)
        return ev.rawY >= rect.top - tolerance &&
                ev.rawY <= rect.bottom + tolerance
    }

    fun isSlidingRight(): Boolean {
        return tracker?.rightSwipe.isTrue()
                && isSlideFeatureEnabled()
    }

    fun isSlidingLeft(): Boolean {
        return tracker?.leftSwipe.isTrue()
                && isSlideFeatureEnabled()
    }

    fun isSlidingDown(): Boolean {
        return tracker?.downSwipe.isTrue()
                && isSlideFeatureEnabled()
    }

    fun isInsideIgnoredView(event: MotionEvent): Boolean {
        val ignoredView = ignoredView ?: return false
        val ignoredViewRect = Rect()
        ignoredView.getGlobalVisibleRect(ignoredViewRect)
        return ignoredViewRect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    fun isSlideFeatureEnabled(): Boolean {
        return RemoteConfigValues.isCareSeekbarExpandEnabled()
    }

    // Until the next ACTION_DOWN creates a tracker, the direction queries have no tracker state to
    // read.
    fun resetTracker() {
        tracker = null
    }

    fun setIgnoredView(view: View?) {
        ignoredView = view
    }

    fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        trackTouch(ev)
        // trackTouch runs first so the tracker exists when the down event is judged; later events
        // are judged by the direction the tracker has recorded.
        return if (ev.action == MotionEvent.ACTION_DOWN) {
            isSlideStart(ev)
        } else isSlideAccepted()
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        trackTouch(event)
        // Only a leftward slide is consumed here, and the vertical band and slideEnabledCheck are
        // checked again on every event.
        return isSlidingLeft()
                && isWithinVerticalBounds(event)
                && slideEnabledCheck()
                && isSlideFeatureEnabled()
    }
}
