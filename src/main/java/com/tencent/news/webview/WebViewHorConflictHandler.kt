/*
 * Decides, gesture by gesture, whether a web view's parent may intercept touches. The web view
 * keeps horizontal drags until its content reports a horizontal clamp, and vertical drags are
 * handed to the parent. It expects the view's touch events and over-scroll callbacks.
 * onOverScrolled records the clamp state, and onTouchEvent combines it with the drag direction to
 * call requestDisallowInterceptTouchEvent on the parent. Nothing happens while enable is false.
 */
package com.tencent.news.webview

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.tencent.news.utils.AppUtil

class WebViewHorConflictHandler : IWebViewHorScrollConflictHandler {
    private var webView: View
    private var startX = 0f
    private var startY = 0f
    /**
     * Set by onOverScrolled when the horizontal scroll is at its limit, and forced true by a
     * vertical drag; when true, the parent may take the gesture.
     */
    private var isClampedX = false
    private var isHorizontalTouch = false
    private var isVerticalTouch = false
    private var slop = 0

    constructor(webView: View) {
        this.webView = webView
        val app = AppUtil.getGlobalApplication()
        slop = ViewConfiguration.get(app).scaledTouchSlop
    }

    private fun requestDisallowInterceptTouchEvent(flag: Boolean) {
        webView.parent?.requestDisallowInterceptTouchEvent(flag)
    }

    override var enable: Boolean = false

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (!enable) {
            return
        }
        isClampedX = clampedX
        if (clampedY) {
            requestDisallowInterceptTouchEvent(false)
        }
    }

    override fun onTouchEvent(ev: MotionEvent) {
        if (!enable) {
            return
        }
        // Any multi-finger event keeps the parent from intercepting and skips the direction
        // tracking.
        if (ev.pointerCount > 1) {
            requestDisallowInterceptTouchEvent(true)
            return
        }
        val action = ev.action
        when (action) {
            // Each gesture starts fresh, so a clamp or direction left over from the previous
            // gesture cannot leak into this one.
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                isHorizontalTouch = false
                isVerticalTouch = false
                isClampedX = false
                requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // The first direction past the touch slop wins; a vertical drag hands the gesture back to the parent
                if (Math.abs(ev.x - startX) > slop && !isVerticalTouch) {
                    isHorizontalTouch = true
                    isVerticalTouch = false
                }
                if (Math.abs(ev.y - startY) > slop && !isHorizontalTouch) {
                    isVerticalTouch = true
                    isHorizontalTouch = false
                    isClampedX = true
                }
                // With slop 8, a move of dx 12, dy 3 locks the gesture horizontal, so the parent
                // stays blocked until onOverScrolled reports clampedX; a later dy of 40 cannot
                // switch it to vertical.
                requestDisallowInterceptTouchEvent(!isClampedX)
            }
            else -> requestDisallowInterceptTouchEvent(false)
        }
    }

}
