/*
 * Decides, during each touch stream, whether the web view's parent may intercept touches, so that
 * a horizontal swipe stays in the web view until its content reaches an edge. ACTION_DOWN records
 * the start point and clears the edge flag. MOVE compares the displacement with the touch slop.
 * The owning web view must forward its overscroll callback so that the edge flag gets updated.
 * Nothing happens until enable is set to true.
 */
package com.tencent.news.webview

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.tencent.news.utils.AppUtil
import kotlin.math.abs

/**
 * [IWebViewHorScrollConflictHandler] 主要应用：
 * 横向滑动时请求父容器不拦截事件，纵向滑动时交由父容器拦截。
 */
class QnDetailWebViewHorConflictHandler(private val webView: View) : IWebViewHorScrollConflictHandler {

    /**
     * The touch slop is read once from the application context and is in pixels.
     */
    private var slop: Int

    init {
        slop = ViewConfiguration.get(AppUtil.getGlobalApplication()).scaledTouchSlop
    }

    override var enable: Boolean = false

    private var isClampedX = false
    private var startX = 0f
    private var startY = 0f

    private fun requestDisallowInterceptTouchEvent(disallowInsert: Boolean) {
        webView.parent?.requestDisallowInterceptTouchEvent(disallowInsert)
    }

    override fun onOverScrolled(scrollX:Int, scrollY:Int, clampedX:Boolean, clampedY:Boolean) {
        if (!enable) return
        // When clampedX is true, horizontal scrolling has hit an end, and the next horizontal MOVE
        // lets the parent intercept. A vertical clamp releases the parent at once.
        isClampedX = clampedX
        if (clampedY) {
            requestDisallowInterceptTouchEvent(false)
        }
    }

    override fun onTouchEvent(e: MotionEvent) {
        if (!enable) return
        if (e.pointerCount > 1) {// 超过一根手指时，不进行干预
            requestDisallowInterceptTouchEvent(false)
            return
        }
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                isClampedX = false
                requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - startX)
                val dy = abs(e.y - startY)

                // For example, with slop 24: dx=30 and dy=10 count as horizontal, so the parent is
                // blocked unless clamped. dx=20 and dy=5 stay under the slop, so the parent may
                // intercept.
                if (dx > dy && dx > slop) {
                    // 横向，判断x轴方向滚动是否需要拦截，在滚动到两端则不拦截。
                    requestDisallowInterceptTouchEvent(!isClampedX)
                } else {
                    // 其他情况不拦截，比如纵向
                    requestDisallowInterceptTouchEvent(false)
                }

            }
            else -> {
                // ACTION_UP / ACTION_CANCEL 不再拦截
                requestDisallowInterceptTouchEvent(false)
            }
        }
    }
}
