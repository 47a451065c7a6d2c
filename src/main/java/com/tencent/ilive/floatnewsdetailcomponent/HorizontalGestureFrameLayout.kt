/*
 * Frame layout that lets a HorizontalSlideDetector decide when to take touches away from its
 * children and keep the parent from intercepting them. The detector is built in init with this
 * view as its target and a slop distance from a dimension resource. While the detector's
 * isSlidingDown reports true, this layout consumes events and calls horizontalCallback on
 * ACTION_UP. Otherwise it falls back to the default FrameLayout handling.
 */
package com.tencent.ilive.floatnewsdetailcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.HorizontalSlideDetector
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

open class HorizontalGestureFrameLayout : FrameLayout {
    // 横滑手势抬起时回调
    var horizontalCallback: (() -> Unit)? = null

    /**
     * Each shorter constructor fills in null attrs or a zero default style and ends in the
     * three-argument one, so the init block runs however the view is created.
     */
    constructor(context: Context) : this(context,  null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int ) : super(context, attrs, defStyleAttr) {
    }

    private lateinit var horizontalDetector: HorizontalSlideDetector

    init {
        HorizontalSlideDetector(
            targetView = this,
            slopDistance = DimenUtils.getDimen(ResourceIds.horizontalSlideThreshold)
        ).apply {
            horizontalDetector = this
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true steals the rest of the gesture from the children, so the following events
        // arrive in onTouchEvent.
        return if (horizontalDetector.onTouchEvent(ev)) {
            parent.requestDisallowInterceptTouchEvent(true)
            return true
        } else {
            parent.requestDisallowInterceptTouchEvent(false)
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var isHandled = false
        // Comparing with == true treats a null result the same as false.
        return if (horizontalDetector.isSlidingDown() == true) {
            (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
            isHandled = true

            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    horizontalCallback?.invoke()
                }
            }
            isHandled
        } else {
            (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(false)
            super.onTouchEvent(event)
        }
    }
}
